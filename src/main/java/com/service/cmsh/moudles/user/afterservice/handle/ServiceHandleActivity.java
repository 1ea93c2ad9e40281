/*
 * A form for answering one after-service request. getData takes the request id from the launching
 * intent, and the submit button sends that id with the typed text through the presenter.
 * submitSuccess then shows a toast, posts an event and closes the screen.
 */
package com.service.cmsh.moudles.user.afterservice.handle;

import android.widget.EditText;

import com.service.cmsh.R;
import com.service.cmsh.base.BaseActivity;
import com.service.cmsh.common.eventbus.SubmitSuccessEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 售后问题处理：提交成功后通知详情页并关闭
 */
public class ServiceHandleActivity extends BaseActivity<ServiceHandlePresent> implements IServiceHandleView {
    /**
     * Null when the intent carried no id extra.
     */
    String id;
    EditText et_content;

    @Override
    protected ServiceHandlePresent getPresenter() {
        return new ServiceHandlePresent(this);
    }

    @Override
    protected void setTitleBar() {
        setMyTitleBar3("blue", true, "", null, "售后问题处理", false, "", null, false, null);
    }

    @Override
    protected void initView() {
        et_content = findViewById(R.id.et_content);
        // The lambda reads id when the button is tapped, not when the listener is set, so it sees
        // the value getData stored.
        findViewById(R.id.btn_submit).setOnClickListener(v -> mPresenter.submitAfterServiceHandle(id, et_content.getText().toString()));
    }

    @Override
    protected void getData() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void submitSuccess() {
        showToast("提交成功");
        EventBus.getDefault().post(new SubmitSuccessEvent(1));
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_afterservice_handle_activity;
    }

    @Override
    protected String getStatusBarClolor() {
        return "blue";
    }
}
