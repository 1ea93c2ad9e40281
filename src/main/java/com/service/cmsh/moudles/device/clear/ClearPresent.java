package com.service.cmsh.moudles.device.clear;

import android.content.Context;

import com.service.cmsh.base.BasePresenter;
import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.moudles.device.clear.bean.ClearDTO;

import java.util.Map;

public class ClearPresent extends BasePresenter<ClearActivity, ClearModel> {

    public ClearPresent(Context context) {
    }

    @Override
    protected ClearModel getModel() {
        return new ClearModel();
    }

    public void getRecords(int page, int pageSize, String phone) {
        Map<String, Object> map = pageMap(page, pageSize);
        map.put("phone", phone);
        requestPage(URLEnum.findPageDeviceClear.getUrl(), map, ClearDTO.class, getView()::getRecordsSucess, getView()::getRecordsNull);
    }
}
