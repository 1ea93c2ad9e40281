/*
 * Ties the shared paging presenter to the device balance endpoint and DTO type, and supplies a new
 * model.
 */
package com.service.cmsh.moudles.fee.deviceaccount;

import android.content.Context;

import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.common.list.PageListPresent;
import com.service.cmsh.moudles.fee.deviceaccount.bean.DeviceAccoutDTO;

public class DeviceAccoutPresent extends PageListPresent<DeviceAccoutActivity, DeviceAccoutDTO, DeviceAccoutModel> {

	public DeviceAccoutPresent(Context context) {
		// The URL and DTO class given here decide where pages are fetched from and what type each
		// record is parsed into.
		super(context, URLEnum.feeDeviceAccout, DeviceAccoutDTO.class);
	}

	@Override
	protected DeviceAccoutModel getModel() {
		return new DeviceAccoutModel();
	}
}
