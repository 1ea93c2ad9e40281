/*
 * Contract that pages and fragments fulfil so presenters can show loading, show toasts and switch
 * pages without knowing the page type.
 */
package com.service.cmsh.base;

import android.app.Activity;

/**
 * 所有页面的公共接口
 */
public interface IBaseView {

    void showLoading(String msg);

    void hideLoading();

    void showToast(String msg);

    /**
     * 跳转到指定页面并关闭当前页面
     */
    void readyGoThenKill(Class<? extends Activity> clz);
}
