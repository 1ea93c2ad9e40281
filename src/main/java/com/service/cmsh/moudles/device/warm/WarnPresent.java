package com.service.cmsh.moudles.device.warm;

import android.content.Context;

import com.service.cmsh.base.BasePresenter;
import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.moudles.device.warm.bean.WarnDTO;

import java.util.Map;

public class WarnPresent extends BasePresenter<WarnActivity, WarnModel> {

    public WarnPresent(Context context) {
    }

    @Override
    protected WarnModel getModel() {
        return new WarnModel();
    }

    public void getRecords(int page, int pageSize, String phone) {
        Map<String, Object> map = pageMap(page, pageSize);
        map.put("phone", phone);
        requestPage(URLEnum.findPageDeviceWaterPurifierWarnData.getUrl(), map, WarnDTO.class, getView()::getRecordsSucess, getView()::getRecordsNull);
    }
}
