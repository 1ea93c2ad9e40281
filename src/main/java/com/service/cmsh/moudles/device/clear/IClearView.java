/*
 * View contract for the water purifier list, typed to ClearDTO records.
 */
package com.service.cmsh.moudles.device.clear;

import com.service.cmsh.common.list.IPageListView;
import com.service.cmsh.moudles.device.clear.bean.ClearDTO;

public interface IClearView extends IPageListView<ClearDTO> {
}
