/*
 * The login screen. initView fills the phone and password fields with values the presenter reads
 * from stored preferences, and the login button passes both to the presenter. getData is empty
 * because the screen loads nothing when it opens.
 */
package com.service.cmsh.moudles.me.login;

import android.widget.EditText;

import com.service.cmsh.R;
import com.service.cmsh.base.BaseActivity;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity<LoginPresent> implements ILoginView {
    EditText et_phone;
    EditText et_password;

    @Override
    protected LoginPresent getPresenter() {
        return new LoginPresent(this);
    }

    @Override
    protected void setTitleBar() {
        setMyTitleBar3("white", false, "", null, "登录", false, "", null, false, null);
    }

    @Override
    protected void initView() {
        et_phone = findViewById(R.id.et_phone);
        et_password = findViewById(R.id.et_password);
        et_phone.setText(mPresenter.getPhoneNoFromSp());
        et_password.setText(mPresenter.getPasswordFromSp());
        // The phone number is trimmed but the password is passed exactly as typed, so any spaces
        // in it are kept.
        findViewById(R.id.btn_login).setOnClickListener(v ->
                mPresenter.login(et_phone.getText().toString().trim(), et_password.getText().toString()));
    }

    @Override
    protected void getData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.me_login_activity;
    }

    @Override
    protected String getStatusBarClolor() {
        return "white";
    }
}
