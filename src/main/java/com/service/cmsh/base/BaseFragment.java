/*
 * Base for pages hosted inside a BaseActivity. onCreateView inflates the layout, builds and
 * attaches the presenter, and calls initView before returning the view. Loading, toast and
 * navigation calls are forwarded to the host activity, so the fragment shares the host's single
 * loading dialog.
 */
package com.service.cmsh.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Fragment基类：布局、Presenter及页面跳转；子类刷新自身显示
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    protected P mPresenter;
    protected View mRootView;
    protected CmshApp application;

    protected abstract P getPresenter();

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * 切换到本标签或数据变化时刷新显示
     */
    public abstract void refreshView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        application = CmshApp.getInstance();
        mRootView = inflater.inflate(getLayoutId(), container, false);
        mPresenter = getPresenter();
        // Attached before initView so that initView can already issue requests; the fragment must
        // implement IBaseView or the cast throws.
        mPresenter.attachView((IBaseView) this);
        initView();
        return mRootView;
    }

    private BaseActivity<?> base() {
        // Works only while the fragment is attached to a BaseActivity; under any other host this
        // cast throws.
        return (BaseActivity<?>) getActivity();
    }

    public void showLoadingView(String msg) {
        base().showLoadingView(msg);
    }

    public void hideLoadingView() {
        base().hideLoadingView();
    }

    public void showToastView(String msg) {
        base().showToastView(msg);
    }

    public void showLoading(String msg) {
        showLoadingView(msg);
    }

    public void hideLoading() {
        hideLoadingView();
    }

    public void showToast(String msg) {
        showToastView(msg);
    }

    public void readyGo(Class<? extends Activity> clz) {
        startActivity(new Intent(getActivity(), clz));
    }

    public void readyGoThenKill(Class<? extends Activity> clz) {
        readyGo(clz);
        // Closes the host activity, not just this fragment.
        getActivity().finish();
    }
}
