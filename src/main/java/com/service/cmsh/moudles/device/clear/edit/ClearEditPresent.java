/*
 * Sends a water purifier's id and its four editable fields to updateDeviceClear, then tells the
 * view that the update succeeded.
 */
package com.service.cmsh.moudles.device.clear.edit;

import android.content.Context;

import com.service.cmsh.base.BasePresenter;
import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.moudles.device.clear.bean.ClearDTO;

import java.util.HashMap;

public class ClearEditPresent extends BasePresenter<ClearEditActivity, ClearEditModel> {

    public ClearEditPresent(Context context) {
    }

    @Override
    protected ClearEditModel getModel() {
        return new ClearEditModel();
    }

    public void updateDeviceClear(ClearDTO dto) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", dto.getId());
        map.put("address", dto.getAddress());
        map.put("brand", dto.getBrand());
        map.put("gatewaySerieNo", dto.getGatewaySerieNo());
        map.put("remark", dto.getRemark());
        // Passes true as the first argument, while the monitor request passes false. On success
        // the response body is ignored and only updateSuccess is called.
        request(true, URLEnum.updateDeviceClear.getUrl(), map, jo -> getView().updateSuccess());
    }
}
