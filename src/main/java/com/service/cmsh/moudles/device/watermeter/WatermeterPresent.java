package com.service.cmsh.moudles.device.watermeter;

import android.content.Context;

import com.service.cmsh.base.BasePresenter;
import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.moudles.device.watermeter.bean.WatermeterDTO;

import java.util.Map;

public class WatermeterPresent extends BasePresenter<WatermeterActivity, WatermeterModel> {

    public WatermeterPresent(Context context) {
    }

    @Override
    protected WatermeterModel getModel() {
        return new WatermeterModel();
    }

    public void getRecords(int page, int pageSize, String phone) {
        Map<String, Object> map = pageMap(page, pageSize);
        map.put("phone", phone);
        requestPage(URLEnum.findPageDeviceWatermeter.getUrl(), map, WatermeterDTO.class, getView()::getRecordsSucess, getView()::getRecordsNull);
    }
}
