/*
 * Presenter for the profile tab that reads and writes the user's nickname, avatar URL and role
 * through MeModel's stored values. getUserInfo sends an HTTP GET with an empty parameter map and
 * parses the reply in parse_getUserInfo. When the reply succeeds, the non-empty fields are saved
 * and the view is told to re-read them. A reply code of -2 sends the user to the login screen and
 * closes the current one, and any code other than 1 or -2 shows the server's message. The getters
 * only read stored values and make no requests.
 */
package com.service.cmsh.moudles.main.me;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.service.cmsh.R;
import com.service.cmsh.base.BasePresenter;
import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.common.utils.ImageUtilXutils;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.moudles.me.login.LoginActivity;
import com.service.cmsh.open.net.HttpCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.image.ImageOptions;

public class MePresent extends BasePresenter<MeFragment, MeModel> {
    private static final String TAG = MePresent.class.getSimpleName();
    /**
     * Used both for reading string resources and for the model's stored-value calls.
     */
    private Context mContext;
    public MePresent(Context context) {
        this.mContext = context;
    }

    @Override
    protected MeModel getModel() {
        return new MeModel();
    }

    /*
     * 获取用户信息
     */
    public void getUserInfo(){
    
        HashMap<String, Object> map = new HashMap<>();
        String url = URLEnum.getUserInfo.getUrl();
        model.httpGet(url, map, new HttpCallback<JSONObject>() {
            @Override
            public void onFailed(String error) {
                getView().showToast(error);
            }

            @Override
            public void onSuccess(JSONObject baseResult) {
                // A null result is dropped silently: no toast is shown and the view is not
                // refreshed.
                if (baseResult != null) {
                    parse_getUserInfo(baseResult);
                }
            }
        });
    }

    private void parse_getUserInfo(JSONObject baseResult) {
        Log.d(TAG, baseResult.toString());
        // optInt returns 0 when "code" is missing or not numeric. That value falls to the last
        // branch, which shows msg.
        int code = baseResult.optInt("code");// 执行状态
        String msg = StringUtil.parseStr(baseResult.optString("msg"));
        String data = StringUtil.parseStr(baseResult.optString("data"));
        if (code == 1) {
            // When code is 1 but data is empty, nothing is saved and the view is not told, so the
            // screen keeps its old values.
            if (!StringUtil.isEmpty(data)) {
                try {
                    JSONObject json = new JSONObject(data);
                    String nickname = StringUtil.parseStr(json.optString("nickname"));
                    String headurl = StringUtil.parseStr(json.optString("avatar"));
                    String role = StringUtil.parseStr(json.optString("roles"));
                    // Empty fields are skipped, so a partial reply keeps the value already stored
                    // instead of blanking it.
                    if(!StringUtil.isEmpty(nickname)){
                        model.saveNickNameToSp(mContext,nickname);
                    }
                    if(!StringUtil.isEmpty(headurl)){
                        model.saveHeadUrlToSp(mContext,headurl);
                    }
                    if(!StringUtil.isEmpty(role)){
                        model.saveRoleToSp(mContext,role);
                    }
                    // Called even when all three fields were empty and nothing was saved.
                    getView().getUserInfoSuccess();
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                    getView().showToast(mContext.getString(R.string.service_data_error));
                }
            }
        } else if(code == -2){
            getView().showToast(mContext.getString(R.string.loingexpire));
            // The view opens the login screen and closes its own, so the user must sign in again.
            getView().readyGoThenKill(LoginActivity.class);
        }else{
            getView().showToast(msg);
        }
    }

    public String getUserId(){
        return model.getPhoneNoFromSp(mContext);
    }
    public void saveHeadUrltoSp(String headUrl){
        if(!StringUtil.isEmpty(headUrl)){
            model.saveHeadUrlToSp(mContext,headUrl);
        }
    }

    public String getNickName(){
      return  model.getNickNameFromSp(mContext);
    }

    public String getRoleName(){
        // Maps the stored role code to a display label. "admin", "editor" and "engineer" each have
        // their own label, and any other value gets the same label as "engineer".
        String rolename = StringUtil.parseStr(model.getRoleFromSp(mContext));
        if(rolename.equals("admin")){
            return "管理员";
        }else if(rolename.equals("editor")){
            return "客服";
        }else if(rolename.equals("engineer")){
            return "售后工程师";
        }else {
            return "售后工程师";
        }
    }


    /**
     * 展示图片
     */
    public void displayHeadImage(ImageView circleImageView, ImageOptions imageOptions) {
        // When no avatar URL is stored, the image view is left as it was.
        String url = getHeadURL(mContext);
        if(!StringUtil.isEmpty(url)){
            Log.e("head","开始加载图片 url：" + url);
            ImageUtilXutils.displayImage(circleImageView, url, imageOptions);
        }
    }

    public String getHeadURL(Context context) {
        return model.getHeadUrlFromSp(context);
    }

    public int getWaterDevicesNumberFromSp(){
      return  model.getWaterDevicesNumberFromSp();
    }
}
