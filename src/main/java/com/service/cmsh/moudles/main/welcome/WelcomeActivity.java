/*
 * Launch screen that routes the user by the saved login token. If a non-empty token is stored
 * under "token" in the login-info preferences, it opens MainActivity and closes itself. Otherwise
 * it shows a dialog with the service terms and privacy agreement. Two ranges of that text are
 * clickable and open WebViewActivity with a title, a page address and a back label. Agreeing opens
 * LoginActivity, and declining finishes this screen. Before any of this, the status and navigation
 * bars are hidden for full screen.
 */
package com.service.cmsh.moudles.main.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.service.cmsh.R;
import com.service.cmsh.common.custview.commondialog.ColorConfirmDialog;
import com.service.cmsh.common.custview.webview.WebViewActivity;
import com.service.cmsh.common.utils.SharedPreferencesUtil;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.config.Constants;
import com.service.cmsh.moudles.main.MainActivity;
import com.service.cmsh.moudles.me.login.LoginActivity;

/**
 * 启动页
 */
public class WelcomeActivity extends AppCompatActivity {
    private static final String TAG = "WelcomeActivity";
    TextView txt_daojishi;
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //  全屏显示，隐藏状态栏和底部导航栏
        setContentView(R.layout.base_activity_wecome);
        // Runs after setContentView so the bar settings apply to the inflated window.
        initStatusBar();
        txt_daojishi = findViewById(R.id.txt_daojishi);
        mContext = this;

        String token = SharedPreferencesUtil.getValString(this, Constants.spLoginInfo, "token");
        // Only the presence of a token is checked here, not whether it is still valid.
        if (!StringUtil.isEmpty(token)) {
            //已经登陆
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            //先弹出服务条款和隐私协议
            //如果未同意，则自动退出
            SpannableString ss = geneSp_YinsiMsg();
            // The message is the spanned text from geneSp_YinsiMsg, so the dialog carries its two
            // clickable ranges. Agreeing starts LoginActivity without finishing this screen, and
            // declining finishes it.
            ColorConfirmDialog.newInstance().setMargin(30).setOutCancel(false).setTitle("服务条款和隐私协议").setTitleColor(getResources().getColor(R.color.font_black))
                    .setColorMsgSp(ss)
                    .setOkButtonName("同意").setOkButtonColor(Color.BLUE).setOkButtonLisenner(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击同意继续登陆操作
                    Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }).setCanceButtonVisible(true).setCanceButtonName("暂不使用").setCancelButtonLisenner(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //不同意
                    WelcomeActivity.this.finish();
                }
            }).show(getSupportFragmentManager());
        }
    }

    private void autoLogin() {
    }


    /**
     * Colours the whole message black, then puts two clickable spans on fixed character ranges, 83
     * to 89 and 90 to 96 (end exclusive). The offsets are hard-coded, so any edit to the message
     * text shifts what they cover and they must be changed with it.
     */
    private SpannableString geneSp_YinsiMsg() {
        SpannableString mspanableString = new SpannableString("请你务必审慎阅读、充分理解“服务条款”和“隐私协议”各条款，包括但不限于：为了向你提供及时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可阅读《服务条款》和《隐私协议》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。");
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.BLACK);
        mspanableString.setSpan(span1, 0, mspanableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mspanableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the default link colour and underline; only the underline is then
                // turned off, so the link keeps its colour.
                super.updateDrawState(ds);
                //去掉超链接下划线
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {   //在onClick中进行点击文字后的跳转界面
                Log.e(TAG, "你点击了我1");
                // The bundle keys title, htmlUrl and backName are what WebViewActivity is given;
                // backName is a single space.
                Bundle bundle = new Bundle();
                bundle.putString("title", "服务条款");
                bundle.putString("htmlUrl", "http://www.app-vendor.example/agreement/manager_service_term");
                bundle.putString("backName", " ");
                readyGo(WebViewActivity.class, bundle);
            }
        }, 83, 89, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same as the span above, but for the privacy agreement page.
        mspanableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                Log.e(TAG, "你点击了我2");
                Bundle bundle = new Bundle();
                bundle.putString("title", "隐私协议");
                bundle.putString("htmlUrl", "http://www.app-vendor.example/agreement/manager_privacy_agreement");
                bundle.putString("backName", " ");
                readyGo(WebViewActivity.class, bundle);
            }
        }, 90, 96, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return mspanableString;
    }

    //初始化状态栏
    private void initStatusBar() {
        // Sets full-screen mode and hides both the status bar and the navigation bar.
        ImmersionBar.with(this)
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_BAR) //隐藏状态栏
                .init();
    }

    /**
     * 带参数跳转到指定类
     *
     * @param clz    Activity类
     * @param bundle
     */
    public void readyGo(Class<? extends Activity> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

}
