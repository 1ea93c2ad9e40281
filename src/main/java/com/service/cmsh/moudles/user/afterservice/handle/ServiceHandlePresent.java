package com.service.cmsh.moudles.user.afterservice.handle;

import android.content.Context;

import com.service.cmsh.R;
import com.service.cmsh.base.BasePresenter;
import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.moudles.me.login.LoginActivity;
import com.service.cmsh.open.net.HttpCallback;

import org.json.JSONObject;

import java.util.HashMap;

public class ServiceHandlePresent extends BasePresenter<ServiceHandleActivity, ServiceHandleModel> {
    private Context mContext;

    public ServiceHandlePresent(Context context) {
        this.mContext = context;
    }

    @Override
    protected ServiceHandleModel getModel() {
        return new ServiceHandleModel();
    }

    public void submitAfterServiceHandle(String id, String handleDesc) {
        getView().showLoading("正在提交...");
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("handleDesc", handleDesc);
        model.httpPost(URLEnum.submitAfterServiceHandle.getUrl(), map, new HttpCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jo) {
                getView().hideLoading();
                int code = jo.optInt("code");
                if (code == 1) {
                    getView().submitSuccess();
                } else if (code == -2) {
                    getView().showToast(mContext.getString(R.string.loingexpire));
                    getView().readyGoThenKill(LoginActivity.class);
                } else {
                    getView().showToast(jo.optString("msg"));
                }
            }

            @Override
            public void onFailed(String msg) {
                getView().hideLoading();
                getView().showToast(msg);
            }
        });
    }
}
