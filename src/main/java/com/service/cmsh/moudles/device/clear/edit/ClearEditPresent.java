package com.service.cmsh.moudles.device.clear.edit;

import android.content.Context;

import com.service.cmsh.R;
import com.service.cmsh.base.BasePresenter;
import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.moudles.device.clear.bean.ClearDTO;
import com.service.cmsh.moudles.me.login.LoginActivity;
import com.service.cmsh.open.net.HttpCallback;

import org.json.JSONObject;

import java.util.HashMap;

public class ClearEditPresent extends BasePresenter<ClearEditActivity, ClearEditModel> {
    private Context mContext;

    public ClearEditPresent(Context context) {
        this.mContext = context;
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
        model.httpPost(URLEnum.updateDeviceClear.getUrl(), map, new HttpCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jo) {
                int code = jo.optInt("code");
                if (code == 1) {
                    getView().updateSuccess();
                } else if (code == -2) {
                    getView().showToast(mContext.getString(R.string.loingexpire));
                    getView().readyGoThenKill(LoginActivity.class);
                } else {
                    getView().showToast(jo.optString("msg"));
                }
            }

            @Override
            public void onFailed(String msg) {
                getView().showToast(msg);
            }
        });
    }
}
