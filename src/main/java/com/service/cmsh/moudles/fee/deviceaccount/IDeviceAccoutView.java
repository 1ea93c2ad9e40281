/*
 * The view contract for the device balance list, adding nothing beyond the paged list callbacks
 * typed to its DTO.
 */
package com.service.cmsh.moudles.fee.deviceaccount;

import com.service.cmsh.common.list.IPageListView;
import com.service.cmsh.moudles.fee.deviceaccount.bean.DeviceAccoutDTO;

public interface IDeviceAccoutView extends IPageListView<DeviceAccoutDTO> {
}
