/*
 * Data layer shared by the models. HTTP GET and POST calls go straight to Xutils3Processor with
 * the caller's callback. Login details are kept as strings in the shared preferences file named by
 * Constants.spLoginInfo, each under a fixed key, so a save followed by a get with the same key
 * returns the saved value. The water device count is read from a separate device-info file through
 * the application context instead of a passed one.
 */
package com.service.cmsh.base;

import android.content.Context;

import com.service.cmsh.common.utils.ContextUtil;
import com.service.cmsh.common.utils.SharedPreferencesUtil;
import com.service.cmsh.config.Constants;
import com.service.cmsh.open.net.HttpCallback;
import com.service.cmsh.open.net.processor.Xutils3Processor;

import org.json.JSONObject;

import java.util.Map;

/**
 * Model基类：网络请求及登录信息的本地存取
 */
public class BaseModel {

    public void httpGet(String url, Map<String, ?> params, HttpCallback<JSONObject> callback) {
        Xutils3Processor.get(url, params, callback);
    }

    public void httpPost(String url, Map<String, ?> params, HttpCallback<JSONObject> callback) {
        Xutils3Processor.post(url, params, callback);
    }

    /**
     * @param clearCache true时先丢弃缓存的token(登录开始新会话)
     */
    public void httpPostCache(String url, Map<String, ?> params, boolean clearCache, HttpCallback<JSONObject> callback) {
        // The stored token is cleared before the request only when clearCache is true; otherwise
        // the call is the same as httpPost.
        if (clearCache) {
            Xutils3Processor.clearToken();
        }
        Xutils3Processor.post(url, params, callback);
    }

    /**
     * All string fields share this one file, so the key is the only thing that keeps them apart.
     */
    private String get(Context context, String key) {
        return SharedPreferencesUtil.getValString(context, Constants.spLoginInfo, key);
    }

    private void put(Context context, String key, String val) {
        SharedPreferencesUtil.putValString(context, Constants.spLoginInfo, key, val);
    }

    public String getPhoneNoFromSp(Context context) {
        return get(context, "phoneNo");
    }

    public void savePhoneNOToSp(Context context, String phoneNo) {
        put(context, "phoneNo", phoneNo);
    }

    public String getPasswordFromSp(Context context) {
        return get(context, "password");
    }

    public void savePasswordToSp(Context context, String password) {
        put(context, "password", password);
    }

    public void saveTokenToSp(Context context, String token) {
        put(context, "token", token);
    }

    public String getNickNameFromSp(Context context) {
        return get(context, "nickName");
    }

    public void saveNickNameToSp(Context context, String nickName) {
        put(context, "nickName", nickName);
    }

    public String getHeadUrlFromSp(Context context) {
        return get(context, "headUrl");
    }

    public void saveHeadUrlToSp(Context context, String headUrl) {
        put(context, "headUrl", headUrl);
    }

    public String getRoleFromSp(Context context) {
        return get(context, "role");
    }

    public void saveRoleToSp(Context context, String role) {
        put(context, "role", role);
    }

    /**
     * Uses ContextUtil.context, which CmshApp.onCreate sets, so it needs no context argument but
     * works only after the application has started.
     */
    public int getWaterDevicesNumberFromSp() {
        return SharedPreferencesUtil.getValInt(ContextUtil.context, Constants.spDeviceInfo, "waterDevicesNumber");
    }
}
