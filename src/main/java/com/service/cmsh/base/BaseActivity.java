/*
 * Base for the app's pages. onCreate wraps the subclass layout inside a shared frame with a title
 * bar, then builds and attaches the presenter. It then calls the subclass hooks in a fixed order
 * and styles the status bar last. Each page registers with CmshApp on create and unregisters on
 * destroy, so the app can close every open page. One dialog, created on first use, serves as the
 * loading indicator, and helpers cover the title bar, toasts, double-tap filtering and starting
 * other pages.
 */
package com.service.cmsh.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.service.cmsh.R;
import com.service.cmsh.common.utils.ToastUtil;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Activity基类：标题栏、状态栏、加载框、页面跳转；子类提供Presenter、布局及数据
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    /**
     * Set from getPresenter() in onCreate and attached to this page, which the cast there requires
     * to implement IBaseView.
     */
    protected P mPresenter;
    protected Activity mContext;
    /**
     * 整个页面(标题栏 + 内容)
     */
    protected View mRootView;
    protected CmshApp application;
    /**
     * Created on the first showLoadingView call and reused afterwards; later calls only change its
     * text.
     */
    private Dialog loadingDialog;
    /**
     * Read once by initStatusBar at the end of onCreate. A subclass must call
     * setIsNotNeedSetNavigationBar from setTitleBar, initView or getData for it to take effect.
     */
    private boolean isNeedSetNavigationBar = true;
    /**
     * Time in milliseconds of the previous isFastClick call; it starts at 0, so the first call is
     * never fast.
     */
    private long lastClickTime;

    protected abstract P getPresenter();

    protected abstract void setTitleBar();

    protected abstract void initView();

    protected abstract void getData();

    protected abstract int getLayoutId();

    /**
     * 状态栏颜色："blue"、"white"，null为透明
     */
    protected abstract String getStatusBarClolor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        application = CmshApp.getInstance();
        application.addActivity(this);
        // The frame is inflated without a parent, and the subclass layout is then attached into
        // its base_content container, so mRootView holds both the title bar and the content.
        mRootView = getLayoutInflater().inflate(R.layout.base_activity, null);
        getLayoutInflater().inflate(getLayoutId(), (ViewGroup) mRootView.findViewById(R.id.base_content), true);
        setContentView(mRootView);
        // The presenter is attached before setTitleBar, initView and getData run, so getData can
        // start requests right away. The cast throws ClassCastException if the subclass does not
        // implement IBaseView.
        mPresenter = getPresenter();
        mPresenter.attachView((IBaseView) this);
        setTitleBar();
        initView();
        getData();
        // Runs last so that a navigation-bar choice made in the earlier hooks is already recorded.
        initStatusBar();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the loading dialog while the window still exists; on the UI thread,
        // runOnUiThread runs the action at once.
        hideLoadingView();
        application.removeActivity(this);
        super.onDestroy();
    }

    /**
     * 系统的授权结果交给EasyPermissions，实现了PermissionCallbacks的页面由此收到回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void initStatusBar() {
        String color = getStatusBarClolor();
        ImmersionBar bar = ImmersionBar.with(this);
        // null gives a transparent bar drawn over the content, and "white" gives a white bar with
        // dark icons. Any other value, including "blue", gives the primary colour with light
        // icons, and fitsSystemWindows keeps the content below the bar.
        if (color == null) {
            bar.transparentStatusBar();
        } else {
            bar.statusBarColor("white".equals(color) ? R.color.white : R.color.colorPrimary)
                    .statusBarDarkFont("white".equals(color)).fitsSystemWindows(true);
        }
        if (isNeedSetNavigationBar) {
            bar.navigationBarColor(R.color.white);
        }
        // Nothing set on the builder takes effect until init is called.
        bar.init();
    }

    protected void setIsNotNeedSetNavigationBar() {
        isNeedSetNavigationBar = false;
    }

    /**
     * 标题栏
     *
     * @param color          "blue"蓝底白字，"white"白底黑字
     * @param isShowBack     是否显示返回
     * @param backName       返回旁的文字
     * @param backListener   返回点击，null时关闭页面
     * @param title          标题
     * @param isShowRightTxt 是否显示右侧文字
     * @param rightTxt       右侧文字
     * @param rightListener  右侧文字点击
     * @param isShowRightImg 是否显示右侧图标
     * @param rightImgListener 右侧图标点击
     */
    protected void setMyTitleBar3(String color, boolean isShowBack, String backName, View.OnClickListener backListener,
                                  String title, boolean isShowRightTxt, String rightTxt, View.OnClickListener rightListener,
                                  boolean isShowRightImg, View.OnClickListener rightImgListener) {
        // Only "white" selects the light scheme of black text on white; any other string,
        // including null, gives white text on the primary colour.
        boolean white = "white".equals(color);
        int fontColor = getResources().getColor(white ? R.color.font_black : R.color.white);
        View bar = findViewById(R.id.rl_title_bar);
        bar.setVisibility(View.VISIBLE);
        bar.setBackgroundResource(white ? R.color.white : R.color.colorPrimary);
        View back = findViewById(R.id.ll_back);
        back.setVisibility(isShowBack ? View.VISIBLE : View.GONE);
        // A null listener falls back to closing the page; the listener is replaced on every call.
        back.setOnClickListener(backListener != null ? backListener : v -> finish());
        ((ImageView) findViewById(R.id.img_back)).setColorFilter(fontColor);
        // The back text and the title are always made visible, even when their text is empty.
        setBarText(R.id.txt_back, backName, fontColor, true, null);
        setBarText(R.id.txt_title, title, fontColor, true, null);
        setBarText(R.id.txt_right, rightTxt, fontColor, isShowRightTxt, rightListener);
        // setOnClickListener takes the argument as it is, so null clears an earlier listener on
        // the icon. The right-hand text behaves differently and keeps its old listener when null
        // is passed.
        View img = findViewById(R.id.img_right);
        img.setVisibility(isShowRightImg ? View.VISIBLE : View.GONE);
        img.setOnClickListener(rightImgListener);
    }

    private void setBarText(int id, String text, int color, boolean visible, View.OnClickListener listener) {
        TextView textView = findViewById(id);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setVisibility(visible ? View.VISIBLE : View.GONE);
        // A null listener leaves any listener set by an earlier call in place.
        if (listener != null) {
            textView.setOnClickListener(listener);
        }
    }

    /**
     * 首页各标签的标题栏
     */
    protected void setMyTitleBar6(String color, boolean isShowBack, String backName, View.OnClickListener backListener,
                                  String title, boolean isShowRightTxt, String rightTxt, View.OnClickListener rightListener,
                                  boolean isShowRightImg, View.OnClickListener rightImgListener) {
        setMyTitleBar3(color, isShowBack, backName, backListener, title, isShowRightTxt, rightTxt, rightListener,
                isShowRightImg, rightImgListener);
    }

    /**
     * 首页：不显示标题栏
     */
    protected void setMainpageBarBar5() {
        findViewById(R.id.rl_title_bar).setVisibility(View.GONE);
    }

    public void showLoadingView(String msg) {
        // Posting to the UI thread lets network callbacks call this from any thread, and the
        // finishing check keeps a dialog from being shown on a page that is closing.
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            if (loadingDialog == null) {
                loadingDialog = new Dialog(this);
                loadingDialog.setContentView(R.layout.base_loading);
                loadingDialog.setCanceledOnTouchOutside(false);
            }
            TextView txt = loadingDialog.findViewById(R.id.txt_loading);
            // null gives the default loading text; because the same dialog is reused, each call
            // replaces the previous text.
            txt.setText(msg == null ? "加载中..." : msg);
            loadingDialog.show();
        });
    }

    public void hideLoadingView() {
        runOnUiThread(() -> {
            // Does nothing when no dialog was ever created or when it is already hidden.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });
    }

    public void showToastView(String msg) {
        ToastUtil.show(msg);
    }

    /**
     * These three methods satisfy IBaseView and only forward to the matching *View methods.
     */
    public void showLoading(String msg) {
        showLoadingView(msg);
    }

    public void hideLoading() {
        hideLoadingView();
    }

    public void showToast(String msg) {
        showToastView(msg);
    }

    /**
     * 两次点击间隔不足500毫秒时为快速点击
     */
    protected boolean isFastClick() {
        // Example: calls at 10,000 ms and 10,300 ms differ by 300, which is under 500, so the
        // second call is fast. The time is stored on every call, so taps 400 ms apart keep
        // reporting fast.
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    public void readyGo(Class<? extends Activity> clz) {
        readyGo(clz, null);
    }

    public void readyGo(Class<? extends Activity> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        // A null bundle starts the page with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void readyGoThenKill(Class<? extends Activity> clz) {
        readyGo(clz);
        // finish runs after startActivity has been issued, so the new page opens and this one
        // closes.
        finish();
    }

    public void readyGoForResult(Class<? extends Activity> clz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }
}
