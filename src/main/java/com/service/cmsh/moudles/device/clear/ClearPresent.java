/*
 * Water purifier list presenter. It binds the shared phone-filtered page request to the
 * findPageDeviceClear endpoint and parses each record into ClearDTO.
 */
package com.service.cmsh.moudles.device.clear;

import android.content.Context;

import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.common.list.PageListPresent;
import com.service.cmsh.moudles.device.clear.bean.ClearDTO;

public class ClearPresent extends PageListPresent<ClearActivity, ClearDTO, ClearModel> {

    public ClearPresent(Context context) {
        super(context, URLEnum.findPageDeviceClear, ClearDTO.class);
    }

    @Override
    protected ClearModel getModel() {
        return new ClearModel();
    }
}
