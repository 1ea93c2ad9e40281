/*
 * The password change screen: the submit button passes the old and new passwords, untrimmed, to
 * the presenter, and changeSuccess shows a toast and closes the screen.
 */
package com.service.cmsh.moudles.me.personalinfo.changepassword;

import android.widget.EditText;

import com.service.cmsh.R;
import com.service.cmsh.base.BaseActivity;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity<ChangePasswordPresent> implements IChangePasswordView {

    @Override
    protected ChangePasswordPresent getPresenter() {
        return new ChangePasswordPresent(this);
    }

    @Override
    protected void setTitleBar() {
        setMyTitleBar3("white", true, "", null, "修改密码", false, "", null, false, null);
    }

    @Override
    protected void initView() {
        // These fields are local to initView; the click lambda captures them, so no member fields
        // are needed.
        EditText et_old_password = findViewById(R.id.et_old_password);
        EditText et_new_password = findViewById(R.id.et_new_password);
        findViewById(R.id.btn_submit).setOnClickListener(v ->
                mPresenter.updatePassword(et_old_password.getText().toString(), et_new_password.getText().toString()));
    }

    @Override
    protected void getData() {
    }

    /**
     * No result is set, so the launching screen only sees this activity close.
     */
    @Override
    public void changeSuccess() {
        showToast("密码修改成功");
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.me_changepassword_activity;
    }

    @Override
    protected String getStatusBarClolor() {
        return "white";
    }
}
