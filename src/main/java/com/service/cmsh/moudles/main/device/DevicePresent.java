/*
 * The presenter for the device tab: it only supplies a new DeviceModel and holds no state of its
 * own.
 */
package com.service.cmsh.moudles.main.device;

import android.content.Context;

import com.service.cmsh.base.BasePresenter;

public class DevicePresent extends BasePresenter<DeviceFragment, DeviceModel> {

    public DevicePresent(Context context) {
    }

    @Override
    protected DeviceModel getModel() {
        return new DeviceModel();
    }
}
