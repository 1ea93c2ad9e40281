/*
 * Builds xUtils3 requests and adapts their string responses to HttpCallback<JSONObject>. params
 * resolves the address through serverUrl and adds the token header. It reads the token from shared
 * preferences once, then keeps it in a static field until clearToken is called. get and post both
 * start from params and add map entries as query or body parameters. They hand the request to
 * x.http(), wrapped in JsonCallback, which parses the body and turns parse errors, network errors
 * and cancellation into onFailed messages.
 */
package com.service.cmsh.open.net.processor;

import android.util.Log;

import com.service.cmsh.common.utils.ContextUtil;
import com.service.cmsh.common.utils.SharedPreferencesUtil;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.config.Constants;
import com.service.cmsh.open.net.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.Map;

/**
 * 基于xUtils3的网络请求：带上登录token，返回的json交给回调
 */
public class Xutils3Processor {
    private static final String TAG = "Xutils3Processor";
    /**
     * Shared by all requests. A null or empty value makes the next params call read it again from
     * preferences.
     */
    private static String token;

    /**
     * 丢弃缓存的token，下次请求时重新从本地读取
     */
    public static void clearToken() {
        // Call this after the saved token changes, for example after a login; otherwise the cached
        // value keeps being sent.
        token = null;
    }

    /**
     * 接口地址：设置了系统属性cmsh.server时，用它替换地址开头的Constants.SERVER_URL
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("cmsh.server");
        // Example: with the property set to S and url equal to SERVER_URL + "/a", the result is S
        // + "/a". An address that does not start with SERVER_URL passes through unchanged.
        if (!StringUtil.isEmpty(server) && url.startsWith(Constants.SERVER_URL)) {
            return server + url.substring(Constants.SERVER_URL.length());
        }
        return url;
    }

    /**
     * 带token的请求参数
     */
    public static RequestParams params(String url) {
        // An empty cached value also triggers a reread, so a token saved after an earlier empty
        // read is picked up.
        if (StringUtil.isEmpty(token)) {
            token = SharedPreferencesUtil.getValString(ContextUtil.context, Constants.spLoginInfo, "token");
        }
        RequestParams params = new RequestParams(serverUrl(url));
        // The header is added on every request, whatever value was read.
        params.addHeader("token", StringUtil.parseStr(token));
        return params;
    }

    public static void get(String url, Map<String, ?> map, HttpCallback<JSONObject> callback) {
        RequestParams params = params(url);
        if (map != null) {
            for (Map.Entry<String, ?> e : map.entrySet()) {
                params.addQueryStringParameter(e.getKey(), StringUtil.parseStr2(e.getValue()));
            }
        }
        x.http().get(params, new JsonCallback(callback));
    }

    public static void post(String url, Map<String, ?> map, HttpCallback<JSONObject> callback) {
        RequestParams params = params(url);
        if (map != null) {
            for (Map.Entry<String, ?> e : map.entrySet()) {
                // File values become file body parts. Every other value, numbers included, is
                // converted with parseStr2 first.
                if (e.getValue() instanceof File) {
                    params.addBodyParameter(e.getKey(), (File) e.getValue());
                } else {
                    params.addBodyParameter(e.getKey(), StringUtil.parseStr2(e.getValue()));
                }
            }
        }
        x.http().post(params, new JsonCallback(callback));
    }

    private static class JsonCallback implements Callback.CommonCallback<String> {
        private final HttpCallback<JSONObject> callback;

        JsonCallback(HttpCallback<JSONObject> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(String result) {
            try {
                // A JSONException thrown inside the caller's own onSuccess is also caught here,
                // and is reported as bad server data.
                callback.onSuccess(new JSONObject(result));
            } catch (JSONException e) {
                Log.e(TAG, "bad json: " + result);
                callback.onFailed("服务器数据异常");
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            Log.e(TAG, "request failed", ex);
            // The throwable is only logged; the caller gets a fixed message and never sees the
            // cause.
            callback.onFailed("网络异常，请稍后重试");
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            callback.onFailed("请求已取消");
        }

        @Override
        public void onFinished() {
        }
    }
}
