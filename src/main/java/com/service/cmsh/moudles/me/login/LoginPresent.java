/*
 * Handles the login flow. It first checks the input locally, then posts the username and password
 * to the login URL through LoginModel. On a successful reply it stores the credentials and the
 * profile fields in shared preferences, then switches to MainActivity. The username and password
 * are kept in fields between the call and the asynchronous reply, so parse saves the pair that was
 * sent. All feedback to the user goes through getView().
 */
package com.service.cmsh.moudles.me.login;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.service.cmsh.R;
import com.service.cmsh.base.BasePresenter;
import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.moudles.main.MainActivity;
import com.service.cmsh.open.net.HttpCallback;
import com.service.cmsh.open.net.processor.Xutils3Processor;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresent extends BasePresenter<LoginActivity, LoginModel> {

    private static final String TAG = "LoginPresent";
    private Context mContext;
    private String userName;
    /**
     * These hold the most recently submitted credentials and are written only after validation
     * passes.
     */
    private String password;

    public LoginPresent(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected LoginModel getModel() {
        return new LoginModel();
    }

    public String getPhoneNoFromSp() {
        return model.getPhoneNoFromSp(mContext);
    }

    public String getPasswordFromSp() {
        return model.getPasswordFromSp(mContext);
    }

    /**
     * The checks run in order: empty username, then empty password, then a password under six
     * characters. The first one that fails shows its toast and stops before any request is made.
     * For example, "12345" passes the first two checks and stops at the length check.
     */
    public void login(String userName, String password) {
        if (TextUtils.isEmpty(userName)) {
            getView().showToast(mContext.getResources().getString(R.string.land_inputed_phone_null));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            getView().showToast(mContext.getResources().getString(R.string.land_inputed_pwd_null));
            return;
        }
        if (password.length() < 6) {
            getView().showToast(mContext.getResources().getString(R.string.land_inputed_pwd));
             return;
        }
        // Loading is shown only once validation has passed, and both callback branches hide it. A
        // null success body hides it without showing any message.
        getView().showLoading("正在登录...");
        Map<String, String> params = new HashMap<>();
        params.put("username", userName);
        params.put("password", password);
        this.userName = userName;
        this.password = password;
        String apiUrl = URLEnum.login.getUrl();
        model.httpPostCache(apiUrl, params,true, new HttpCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                getView().hideLoading();
                if (data != null) {
                    parse(data);
                }
            }

            @Override
            public void onFailed(String msg) {
                getView().hideLoading();
                getView().showToast(msg);
            }
        });
    }

    /**
     * A code of 1 means success, -2 means the session has expired, and anything else shows the
     * server's msg. optInt gives 0 when "code" is missing, so that case also shows msg.
     */
    private void parse(JSONObject jo) {
        // the response carries the session token, so only note its arrival
        Log.d(TAG, "login response received");
        int code = jo.optInt("code");
        String msg = StringUtil.parseStr(jo.optString("msg"));
        String dataStr = StringUtil.parseStr(jo.optString("data"));
        if (code == 1) {
            //清除token
            Xutils3Processor.clearToken();
            //登陆成功
            //将登陆成功的用户名，密码存入SP
            model.savePhoneNOToSp(mContext, userName);
            model.savePasswordToSp(mContext, password);
            getView().showToast(mContext.getString(R.string.land_success));
            // When the data field is empty, the credentials are still saved and the success toast
            // is shown, but there is no navigation, so the user stays on this screen.
            if (!StringUtil.isEmpty(dataStr)) {
                try {
                    JSONObject data = new JSONObject(dataStr);
                    String token = StringUtil.parseStr(data.optString("token"));
                    String nickName = StringUtil.parseStr(data.optString("nickName"));
                    String headUrl = StringUtil.parseStr(data.optString("headUrl"));
                    String role = StringUtil.parseStr(data.optString("role"));
                    // Each profile field is written only when it is non-empty, so a missing field
                    // keeps whatever value was stored before.
                    if (!StringUtil.isEmpty(token)) {
                        model.saveTokenToSp(mContext, token);
                    }
                    if (!StringUtil.isEmpty(nickName)) {
                        model.saveNickNameToSp(mContext, nickName);
                    }
                    if (!StringUtil.isEmpty(headUrl)) {
                        model.saveHeadUrlToSp(mContext, headUrl);
                    }
                    if(!StringUtil.isEmpty(role)){
                        model.saveRoleToSp(mContext,role);
                    }
                    // Navigation happens only after every save, so MainActivity can read the new
                    // values.
                    getView().readyGoThenKill(MainActivity.class);
                } catch (JSONException e) {
                    // On malformed data the credentials are already saved, but the user stays on
                    // the login screen with an error toast.
                    Log.e(TAG, e.getMessage());
                    getView().showToast(mContext.getString(R.string.service_data_error));
                }
            }
        } else if (code == -2) {
            getView().showToast(mContext.getString(R.string.loingexpire));
            // An expired session shows a notice and reopens LoginActivity, closing the current
            // screen.
            getView().readyGoThenKill(LoginActivity.class);
        }
        else {
            getView().showToast(msg);
        }
    }

}
