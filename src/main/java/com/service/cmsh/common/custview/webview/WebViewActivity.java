/*
 * Shows a web page in a WebView whose address, title and back label come from the launching
 * intent's extras. getData reads those extras, resets the title bar and loads the URL. The
 * WebViewClient shows the progress bar while a page loads and hides it once finished, after
 * queuing script that reports the page body's height. The activity registers itself to scripts as
 * "App", so that height report arrives in resize, which sizes the WebView on the UI thread.
 */
package com.service.cmsh.common.custview.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.service.cmsh.R;
import com.service.cmsh.base.BaseActivity;
import com.service.cmsh.common.utils.StringUtil;

public class WebViewActivity extends BaseActivity<WebViewPresent> implements IWebView {
    private static final String TAG = "WebViewActivity";
    WebView mWebView;
    ProgressBar pb;
    String htmlUrl;
    String title;


    @Override
    protected WebViewPresent getPresenter() {
        return new WebViewPresent(this);
    }

    @Override
    protected void setTitleBar() {
        setMyTitleBar3("white",true,"水与生活",null,"",false,"",null,false,null);
    }


    private void log(String s) {
        Log.d(TAG, s);
    }

    @Override
    protected void initView() {
        mWebView = findViewById(R.id.webview);
        pb = findViewById(R.id.pb);
        initWebView();
    }

    /**
     * Every setting and client below is attached to mWebView, so it must already be found from the
     * layout before this runs.
     */
    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        // 1024 * 1024 * 8 gives an 8,388,608-byte cap.
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置 缓存模式
        settings.setPluginState(WebSettings.PluginState.ON);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // The handler is cancelled after the default handling, so any page with a
                // certificate error stops loading instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                log("onReceivedError error=" + error);
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pb.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                view.loadUrl("javascript:window.java_obj.showSource(document.getElementsByTagName('html')[0].innerHTML);");
                // The App object here is this activity, registered at the end of initWebView, so
                // the body height goes to resize below.
                view.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)"); //计算 html 高度发送到java app里
                super.onPageFinished(view, url);
                // The bar is hidden only after both scripts are queued, so it stays up through the
                // final page callbacks.
                pb.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                log("shouldOverrideUrlLoading url=" + url);
                // Every link is loaded in this same WebView, and returning true tells the WebView
                // the app has handled the navigation itself.
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                log("title=" + title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress is reported from 0 to 100, and anything beyond 100 would be left off
                // the bar.
                if (newProgress <= 100) {
                    pb.setProgress(newProgress);
                }
            }
        });

        // setMixedContentMode exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Only methods marked @JavascriptInterface, here just resize, can be called from page
        // script through this name.
        mWebView.addJavascriptInterface(this, "App");
    }

    //用来让 web 内容 刚刚好填充 webview 的大小
    @JavascriptInterface
    public void resize(final float height) {
        // Bridge calls arrive off the main thread, and layout changes must be made on the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The cast requires the WebView's parent in webview_activity to be a
                // RelativeLayout, otherwise it throws ClassCastException.
                RelativeLayout.LayoutParams layoutParams
                        = (RelativeLayout.LayoutParams) mWebView.getLayoutParams();
                layoutParams.width = getResources().getDisplayMetrics().widthPixels;
                // The height comes in CSS pixels and is scaled by screen density, e.g. 600 at
                // density 2.0 gives 1200 px, then 1350 px after the extra 150.
                layoutParams.height = (int) (height * getResources().getDisplayMetrics().density);
                layoutParams.height += 150;
                mWebView.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    protected void getData() {
        getIntentData();
    }

    private void getIntentData() {
        // With no intent or no extras, the default title bar stays and nothing is loaded.
        if (getIntent() == null) return;
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        // The title falls back to an empty string, while htmlUrl and backName stay null when
        // absent.
        title = bundle.getString("title","");
        htmlUrl = bundle.getString("htmlUrl");
        String backName =  bundle.getString("backName");
        log("title==" + title);
        log("htmlUrl==" + htmlUrl);
        setMyTitleBar3("white",true,backName,null,title,false,"",null,false,null);
        // A page is loaded only when StringUtil.isEmpty reports the URL as non-empty.
        if (!StringUtil.isEmpty(htmlUrl)) {
            mWebView.loadUrl(htmlUrl);
        }
    }

    @Override
    public void showLoading(String msg) {
        if (msg == null) {
            showLoadingView(msg);
        } else {
            showLoadingView(msg);
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingView();
    }

    @Override
    public void showToast(String msg) {
        showToastView(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.webview_activity;
    }

    @Override
    protected String getStatusBarClolor() {
        return "white";
    }
}
