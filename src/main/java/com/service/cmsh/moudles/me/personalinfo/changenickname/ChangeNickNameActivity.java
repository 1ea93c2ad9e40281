/*
 * The nickname editor. The field starts with the old nickname taken from the launching intent, and
 * the submit button passes the trimmed text to the presenter. changeSuccess runs after the server
 * has answered: it shows a toast, posts an event, returns the new name to the caller and closes
 * the screen.
 */
package com.service.cmsh.moudles.me.personalinfo.changenickname;

import android.content.Intent;
import android.widget.EditText;

import com.service.cmsh.R;
import com.service.cmsh.base.BaseActivity;
import com.service.cmsh.common.eventbus.ChangeNickHeadSuccessEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改呢称：成功后通知"我的"页面，并把新呢称返回个人信息页
 */
public class ChangeNickNameActivity extends BaseActivity<ChangeNickNamePresent> implements IChangeNickNameView {
    EditText et_nickname;

    @Override
    protected ChangeNickNamePresent getPresenter() {
        return new ChangeNickNamePresent(this);
    }

    @Override
    protected void setTitleBar() {
        setMyTitleBar3("white", true, "", null, "修改呢称", false, "", null, false, null);
    }

    @Override
    protected void initView() {
        et_nickname = findViewById(R.id.et_nickname);
        // If the launcher sent no nickOldName extra, the field starts empty.
        et_nickname.setText(getIntent().getStringExtra("nickOldName"));
        findViewById(R.id.btn_submit).setOnClickListener(v -> mPresenter.updateNickName(et_nickname.getText().toString().trim()));
    }

    @Override
    protected void getData() {
    }

    @Override
    public void changeSuccess(String newNickName) {
        showToast("修改成功");
        EventBus.getDefault().post(new ChangeNickHeadSuccessEvent(1));
        // The result has to be set before finish, so that the launching screen receives
        // newNickName in its result.
        setResult(RESULT_OK, new Intent().putExtra("newNickName", newNickName));
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.me_changenickname_activity;
    }

    @Override
    protected String getStatusBarClolor() {
        return "white";
    }
}
