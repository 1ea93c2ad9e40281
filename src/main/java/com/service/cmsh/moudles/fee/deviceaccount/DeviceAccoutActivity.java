/*
 * Shows the paged list of device balances: the inherited paging screen calls getData, which asks
 * the presenter for one page using its current page, page size and phone, and newItem turns each
 * returned DTO into a list row.
 */
package com.service.cmsh.moudles.fee.deviceaccount;

import com.service.cmsh.common.list.BaseItem;
import com.service.cmsh.common.list.PageListActivity;
import com.service.cmsh.moudles.fee.deviceaccount.bean.DeviceAccoutDTO;
import com.service.cmsh.moudles.fee.deviceaccount.item.DeviceAccoutItem;

public class DeviceAccoutActivity extends PageListActivity<DeviceAccoutPresent, DeviceAccoutDTO> implements IDeviceAccoutView {

	@Override
	protected DeviceAccoutPresent getPresenter() {
		return new DeviceAccoutPresent(this);
	}

	@Override
	protected void setTitleBar() {
		setMyTitleBar3("blue", true, "", null, "设备余额", false, "", null, false, null);
	}

	@Override
	protected void getData() {
		mPresenter.getRecords(page, pageSize, phone);
	}

	@Override
	protected BaseItem<DeviceAccoutDTO, ?> newItem(DeviceAccoutDTO dto) {
		// Rows get no click listener, because this item is built from the DTO alone.
		return new DeviceAccoutItem(dto);
	}
}
