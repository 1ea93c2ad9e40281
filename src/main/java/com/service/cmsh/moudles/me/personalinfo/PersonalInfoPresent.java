/*
 * Serves the personal info screen from stored preferences through MeModel. It reads the user name,
 * which is the stored phone number, and the nickname. It saves a head image URL and loads the
 * stored URL into an image view.
 */
package com.service.cmsh.moudles.me.personalinfo;

import android.content.Context;
import android.widget.ImageView;

import com.service.cmsh.base.BasePresenter;
import com.service.cmsh.common.utils.ImageUtilXutils;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.moudles.main.me.MeModel;

import org.xutils.image.ImageOptions;

/**
 * 个人信息：本地保存的用户名、呢称及头像
 */
public class PersonalInfoPresent extends BasePresenter<PersonalInfoActivity, MeModel> {
    private final Context mContext;

    public PersonalInfoPresent(Context context) {
        this.mContext = context;
    }

    @Override
    protected MeModel getModel() {
        return new MeModel();
    }

    public String getUserName() {
        return model.getPhoneNoFromSp(mContext);
    }

    public String getNickName() {
        return model.getNickNameFromSp(mContext);
    }

    public void saveHeadUrltoSp(String headUrl) {
        // An empty URL is ignored, so any URL already stored is kept.
        if (!StringUtil.isEmpty(headUrl)) {
            model.saveHeadUrlToSp(mContext, headUrl);
        }
    }

    public void displayHeadImage(ImageView imageView, ImageOptions imageOptions) {
        String url = model.getHeadUrlFromSp(mContext);
        // When no URL is stored, the image view is left as it is.
        if (!StringUtil.isEmpty(url)) {
            ImageUtilXutils.displayImage(imageView, url, imageOptions);
        }
    }
}
