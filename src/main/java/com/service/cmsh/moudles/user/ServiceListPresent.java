package com.service.cmsh.moudles.user;

import android.content.Context;

import com.service.cmsh.R;
import com.service.cmsh.base.BasePresenter;
import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.common.utils.JsonUtil;
import com.service.cmsh.moudles.me.login.LoginActivity;
import com.service.cmsh.open.net.HttpCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

public class ServiceListPresent extends BasePresenter<ServiceListActivity, ServiceListModel> {
    private Context mContext;

    public ServiceListPresent(Context context) {
        this.mContext = context;
    }

    @Override
    protected ServiceListModel getModel() {
        return new ServiceListModel();
    }

    /**
     * kindKey=kind：列表类型，如 applyType=1
     */
    public <T> void getRecords(URLEnum url, Class<T> clz, int page, int pageSize, String phone, String kindKey, String kind) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("phone", phone);
        map.put(kindKey, kind);
        model.httpGet(url.getUrl(), map, new HttpCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jo) {
                int code = jo.optInt("code");
                if (code == 1) {
                    List<T> list = JsonUtil.toList(jo.optJSONObject("data").optJSONArray("records"), clz);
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
