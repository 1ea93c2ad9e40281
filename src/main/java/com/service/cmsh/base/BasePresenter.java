/*
 * Base presenter that links a page to its model. The model is built in the constructor and the
 * page is attached later by the page itself. request sends a GET or POST and sorts the reply by
 * its code field. requestPage builds on request: it turns the data.records array into DTOs and
 * reports either a non-empty list or an empty result. pageMap supplies the page and pageSize
 * parameters that paged queries start from.
 */
package com.service.cmsh.base;

import com.service.cmsh.R;
import com.service.cmsh.common.utils.ContextUtil;
import com.service.cmsh.common.utils.JsonUtil;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.moudles.me.login.LoginActivity;
import com.service.cmsh.open.net.HttpCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Presenter基类：持有页面(V)与数据层(M)，解析服务器返回
 */
public abstract class BasePresenter<V extends IBaseView, M extends BaseModel> {

    protected M model;
    private V view;

    public BasePresenter() {
        // getModel is called from this constructor, before a subclass's own field initializers
        // run, so it must not depend on them.
        model = getModel();
    }

    protected abstract M getModel();

    public void attachView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    /**
     * 请求并解析返回：code为1时把返回交给onData；-2登录已过期，转到登录页；其余提示msg
     */
    protected void request(boolean post, String url, Map<String, ?> map, Consumer<JSONObject> onData) {
        // Both callbacks use the attached view, so attachView must have run before any request is
        // made.
        HttpCallback<JSONObject> callback = new HttpCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jo) {
                // The loading dialog is hidden first on every reply and every failure, before the
                // result is handled.
                view.hideLoading();
                // A missing code reads as 0 and falls into the last branch, which shows msg.
                int code = jo.optInt("code");
                if (code == 1) {
                    onData.accept(jo);
                } else if (code == -2) {
                    view.showToast(ContextUtil.context.getString(R.string.loingexpire));
                    // Opens the login page and closes the current one.
                    view.readyGoThenKill(LoginActivity.class);
                } else {
                    view.showToast(StringUtil.parseStr(jo.optString("msg")));
                }
            }

            @Override
            public void onFailed(String msg) {
                view.hideLoading();
                view.showToast(msg);
            }
        };
        if (post) {
            model.httpPost(url, map, callback);
        } else {
            model.httpGet(url, map, callback);
        }
    }

    /**
     * 分页查询参数
     */
    protected Map<String, Object> pageMap(int page, int pageSize) {
        // Example: pageMap(2, 10) gives {page=2, pageSize=10}; callers can add more keys because
        // the map is a fresh HashMap.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        return map;
    }

    /**
     * 分页查询：data.records转为DTO，有数据交给onRecords，没有时执行onNull
     */
    protected <T> void requestPage(String url, Map<String, ?> map, Class<T> clz, Consumer<List<T>> onRecords, Runnable onNull) {
        // Paged queries are always sent as GET. onRecords and onNull run only for code 1; other
        // codes are handled by request.
        request(false, url, map, jo -> {
            JSONObject data = jo.optJSONObject("data");
            // When data is absent, null is passed to JsonUtil.toList in place of the array.
            List<T> list = JsonUtil.toList(data == null ? null : data.optJSONArray("records"), clz);
            if (list.isEmpty()) {
                onNull.run();
            } else {
                onRecords.accept(list);
            }
        });
    }
}
