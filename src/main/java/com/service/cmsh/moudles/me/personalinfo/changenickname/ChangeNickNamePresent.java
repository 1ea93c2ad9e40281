package com.service.cmsh.moudles.me.personalinfo.changenickname;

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

public class ChangeNickNamePresent extends BasePresenter<ChangeNickNameActivity, MeModel> {
    private final Context mContext;

    public ChangeNickNamePresent(Context context) {
        this.mContext = context;
    }

    @Override
    protected MeModel getModel() {
        return new MeModel();
    }

    public void updateNickName(String nickName) {
        if (StringUtil.isEmpty(nickName)) {
            getView().showToast("请输入呢称");
            return;
        }
        getView().showLoading("正在保存...");
        Map<String, String> map = new HashMap<>();
        map.put("nickName", nickName);
        model.httpPost(URLEnum.updateNickName.getUrl(), map, new HttpCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jo) {
                getView().hideLoading();
                int code = jo.optInt("code");
                if (code == 1) {
                    model.saveNickNameToSp(mContext, nickName);
                    getView().changeSuccess(nickName);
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
