/*
 * Checks that both passwords were entered, then posts them to the password endpoint while a
 * loading indicator shows. When the response arrives, it stores the new password locally and tells
 * the view.
 */
package com.service.cmsh.moudles.me.personalinfo.changepassword;

import android.content.Context;

import com.service.cmsh.R;
import com.service.cmsh.base.BasePresenter;
import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.moudles.main.me.MeModel;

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
        // If either field is empty, the method stops here with a message from string resources and
        // sends no request.
        if (StringUtil.isEmpty(oldPassword) || StringUtil.isEmpty(newPassword)) {
            getView().showToast(mContext.getString(R.string.land_inputed_pwd_null));
            return;
        }
        getView().showLoading("正在保存...");
        Map<String, String> map = new HashMap<>();
        map.put("oldPassword", oldPassword);
        map.put("newPassword", newPassword);
        request(true, URLEnum.updatePassword.getUrl(), map, jo -> {
            // Because this happens inside the response callback, the locally kept password stays
            // the old one until the server has answered.
            model.savePasswordToSp(mContext, newPassword);
            getView().changeSuccess();
        });
    }
}
