/*
 * View contract for the device warning list, typed to WarnDTO records.
 */
package com.service.cmsh.moudles.device.warm;

import com.service.cmsh.common.list.IPageListView;
import com.service.cmsh.moudles.device.warm.bean.WarnDTO;

public interface IWarnView extends IPageListView<WarnDTO> {
}
