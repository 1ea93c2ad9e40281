/*
 * Water meter list presenter. It binds the shared phone-filtered page request to
 * findPageDeviceWatermeter and parses each record into WatermeterDTO.
 */
package com.service.cmsh.moudles.device.watermeter;

import android.content.Context;

import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.common.list.PageListPresent;
import com.service.cmsh.moudles.device.watermeter.bean.WatermeterDTO;

public class WatermeterPresent extends PageListPresent<WatermeterActivity, WatermeterDTO, WatermeterModel> {

    public WatermeterPresent(Context context) {
        super(context, URLEnum.findPageDeviceWatermeter, WatermeterDTO.class);
    }

    @Override
    protected WatermeterModel getModel() {
        return new WatermeterModel();
    }
}
