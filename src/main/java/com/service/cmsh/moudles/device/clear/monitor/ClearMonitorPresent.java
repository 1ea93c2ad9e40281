package com.service.cmsh.moudles.device.clear.monitor;

import android.content.Context;

import com.service.cmsh.R;
import com.service.cmsh.base.BasePresenter;
import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.common.utils.JsonUtil;
import com.service.cmsh.moudles.device.clear.bean.ClearHotDTO;
import com.service.cmsh.moudles.me.login.LoginActivity;
import com.service.cmsh.open.net.HttpCallback;

import org.json.JSONObject;

import java.util.HashMap;

public class ClearMonitorPresent extends BasePresenter<ClearMonitorActivity, ClearMonitorModel> {
    private Context mContext;

    public ClearMonitorPresent(Context context) {
        this.mContext = context;
    }

    @Override
    protected ClearMonitorModel getModel() {
        return new ClearMonitorModel();
    }

    public void getHotData(String serieNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("serieNo", serieNo);
        model.httpGet(URLEnum.getOneDeviceClearHot.getUrl(), map, new HttpCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jo) {
                int code = jo.optInt("code");
                if (code == 1) {
                    getView().getHotDataSuccess(JsonUtil.toList(jo.optJSONArray("data"), ClearHotDTO.class));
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
