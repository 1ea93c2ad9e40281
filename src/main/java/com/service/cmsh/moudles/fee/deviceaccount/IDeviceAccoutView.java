package com.service.cmsh.moudles.fee.deviceaccount;

import com.service.cmsh.moudles.fee.IFeeListView;
import com.service.cmsh.moudles.fee.deviceaccount.bean.DeviceAccoutDTO;

public interface IDeviceAccoutView extends IFeeListView<DeviceAccoutDTO> {
}
