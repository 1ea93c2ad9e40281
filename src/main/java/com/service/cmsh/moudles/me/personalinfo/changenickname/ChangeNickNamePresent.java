/*
 * Rejects an empty nickname, otherwise sends it to the server while a loading indicator shows. The
 * new name is stored locally and passed to the view only inside the response callback.
 */
package com.service.cmsh.moudles.me.personalinfo.changenickname;

import android.content.Context;

import com.service.cmsh.base.BasePresenter;
import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.moudles.main.me.MeModel;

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
        // The activity trims the text first, so a name made only of spaces ends up rejected here.
        if (StringUtil.isEmpty(nickName)) {
            getView().showToast("请输入呢称");
            return;
        }
        getView().showLoading("正在保存...");
        Map<String, String> map = new HashMap<>();
        map.put("nickName", nickName);
        request(true, URLEnum.updateNickName.getUrl(), map, jo -> {
            // Because saving happens inside the response callback, the stored nickname stays
            // unchanged until the server has answered.
            model.saveNickNameToSp(mContext, nickName);
            getView().changeSuccess(nickName);
        });
    }
}
