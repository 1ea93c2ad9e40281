/*
 * Device warning list presenter. It reuses the phone-filtered page request against the
 * findPageDeviceWaterPurifierWarnData endpoint and parses each record into WarnDTO.
 */
package com.service.cmsh.moudles.device.warm;

import android.content.Context;

import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.common.list.PageListPresent;
import com.service.cmsh.moudles.device.warm.bean.WarnDTO;

public class WarnPresent extends PageListPresent<WarnActivity, WarnDTO, WarnModel> {

    public WarnPresent(Context context) {
        super(context, URLEnum.findPageDeviceWaterPurifierWarnData, WarnDTO.class);
    }

    @Override
    protected WarnModel getModel() {
        return new WarnModel();
    }
}
