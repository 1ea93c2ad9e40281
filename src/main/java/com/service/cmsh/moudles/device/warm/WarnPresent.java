package com.service.cmsh.moudles.device.warm;

import android.content.Context;

import com.service.cmsh.R;
import com.service.cmsh.base.BasePresenter;
import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.common.utils.JsonUtil;
import com.service.cmsh.moudles.device.warm.bean.WarnDTO;
import com.service.cmsh.moudles.me.login.LoginActivity;
import com.service.cmsh.open.net.HttpCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

public class WarnPresent extends BasePresenter<WarnActivity, WarnModel> {
    private Context mContext;

    public WarnPresent(Context context) {
        this.mContext = context;
    }

    @Override
    protected WarnModel getModel() {
        return new WarnModel();
    }

    public void getRecords(int page, int pageSize, String phone) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("phone", phone);
        model.httpGet(URLEnum.findPageDeviceWaterPurifierWarnData.getUrl(), map, new HttpCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jo) {
                int code = jo.optInt("code");
                if (code == 1) {
                    List<WarnDTO> list = JsonUtil.toList(jo.optJSONObject("data").optJSONArray("records"), WarnDTO.class);
                    if (list.isEmpty()) {
                        getView().getRecordsNull();
                    } else {
                        getView().getRecordsSucess(list);
                    }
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
