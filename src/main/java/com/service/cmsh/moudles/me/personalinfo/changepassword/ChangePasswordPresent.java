package com.service.cmsh.moudles.me.personalinfo.changepassword;

import android.content.Context;

import com.service.cmsh.R;
import com.service.cmsh.base.BasePresenter;
import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.moudles.main.me.MeModel;
import com.service.cmsh.moudles.me.login.LoginActivity;
import com.service.cmsh.open.net.HttpCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordPresent extends BasePresenter<ChangePasswordActivity, MeModel> {
    private final Context mContext;

    public ChangePasswordPresent(Context context) {
        this.mContext = context;
    }

    @Override
    protected MeModel getModel() {
        return new MeModel();
    }

    public void updatePassword(String oldPassword, String newPassword) {
        if (StringUtil.isEmpty(oldPassword) || StringUtil.isEmpty(newPassword)) {
            getView().showToast(mContext.getString(R.string.land_inputed_pwd_null));
            return;
        }
        getView().showLoading("正在保存...");
        Map<String, String> map = new HashMap<>();
        map.put("oldPassword", oldPassword);
        map.put("newPassword", newPassword);
        model.httpPost(URLEnum.updatePassword.getUrl(), map, new HttpCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jo) {
                getView().hideLoading();
                int code = jo.optInt("code");
                if (code == 1) {
                    model.savePasswordToSp(mContext, newPassword);
                    getView().changeSuccess();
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
