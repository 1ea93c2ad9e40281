/*
 * Presenter for the web page that only supplies a plain BaseModel, since the page makes no
 * requests through it.
 */
package com.service.cmsh.common.custview.webview;

import android.content.Context;

import com.service.cmsh.base.BaseModel;
import com.service.cmsh.base.BasePresenter;

/**
 * 网页页面只显示页面，无需请求数据
 */
public class WebViewPresent extends BasePresenter<WebViewActivity, BaseModel> {

    public WebViewPresent(Context context) {
    }

    @Override
    protected BaseModel getModel() {
        return new BaseModel();
    }
}
