/*
 * Fetches live readings for one device serial number and passes them to the view as ClearHotDTO
 * items.
 */
package com.service.cmsh.moudles.device.clear.monitor;

import android.content.Context;

import com.service.cmsh.base.BasePresenter;
import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.common.utils.JsonUtil;
import com.service.cmsh.moudles.device.clear.bean.ClearHotDTO;

import java.util.HashMap;

public class ClearMonitorPresent extends BasePresenter<ClearMonitorActivity, ClearMonitorModel> {

    public ClearMonitorPresent(Context context) {
    }

    @Override
    protected ClearMonitorModel getModel() {
        return new ClearMonitorModel();
    }

    public void getHotData(String serieNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("serieNo", serieNo);
        // The data array becomes the list. When the array is missing, toList returns an empty list
        // and the view adds no rows.
        request(false, URLEnum.getOneDeviceClearHot.getUrl(), map,
                jo -> getView().getHotDataSuccess(JsonUtil.toList(jo.optJSONArray("data"), ClearHotDTO.class)));
    }
}
