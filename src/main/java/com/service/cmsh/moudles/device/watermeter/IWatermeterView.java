/*
 * View contract for the water meter list, typed to WatermeterDTO records.
 */
package com.service.cmsh.moudles.device.watermeter;

import com.service.cmsh.common.list.IPageListView;
import com.service.cmsh.moudles.device.watermeter.bean.WatermeterDTO;

public interface IWatermeterView extends IPageListView<WatermeterDTO> {
}
