/*
 * Detail screen for one after-sales request. It reads the serialized request from the intent
 * extras under "afterServiceDTO", fills the text rows, and shows the handler rows only when the
 * status is "1". The submit button opens ServiceHandleActivity with the request id. When a
 * SubmitSuccessEvent with code 1 arrives, the screen switches to handled. The activity is
 * registered on the default EventBus from onStart until onDestroy.
 */
package com.service.cmsh.moudles.user.afterservice.detail;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.service.cmsh.R;
import com.service.cmsh.base.BaseActivity;
import com.service.cmsh.common.eventbus.SubmitSuccessEvent;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.moudles.user.afterservice.bean.AfterServiceDTO;
import com.service.cmsh.moudles.user.afterservice.handle.ServiceHandleActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceDetailActivity extends BaseActivity<ServiceDetailPresent> implements  IServiceDetailView {
    private static final String TAG = "ServiceDetailActivity";
    /**
     * Stays null when no extras arrive; the click handler checks for this so the button then does
     * nothing.
     */
    AfterServiceDTO afterServiceDTO;
    TextView txt_qq, txt_create_time, txt_state, rl_it2_txt, rl_it3_txt, rl_it4_txt, rl_it5_txt, rl_it6_txt, rl_it7_txt;
    RelativeLayout rl_it5, rl_it6, rl_it7;
    Button btn_submit;


    @Override
    protected void setTitleBar() {
        setMyTitleBar3("blue", true, "", null, "售后问题详情", false,"", null, false, null);
    }

    private void log(String msg){
        Log.d(TAG,msg);
    }

    @Override
    protected void initView() {
        txt_qq = findViewById(R.id.txt_qq);
        txt_create_time = findViewById(R.id.txt_create_time);
        txt_state = findViewById(R.id.txt_state);
        rl_it2_txt = findViewById(R.id.rl_it2_txt);
        rl_it3_txt = findViewById(R.id.rl_it3_txt);
        rl_it4_txt = findViewById(R.id.rl_it4_txt);
        rl_it5_txt = findViewById(R.id.rl_it5_txt);
        rl_it6_txt = findViewById(R.id.rl_it6_txt);
        rl_it7_txt = findViewById(R.id.rl_it7_txt);
        rl_it5 = findViewById(R.id.rl_it5);
        rl_it6 = findViewById(R.id.rl_it6);
        rl_it7 = findViewById(R.id.rl_it7);
        btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id goes as a string via +"", so a null id is sent as the text "null".
                if(afterServiceDTO != null){
                    Bundle bundle = new Bundle();
                    bundle.putString("id", afterServiceDTO.getId()+"");
                    readyGo(ServiceHandleActivity.class,bundle);
                }
            }
        });
    }

    @Override
    protected void getData() {
        getIntentData();
    }

    /**
     * Assumes initView has already run, since updateShow writes to the views it looks up.
     */
    private void getIntentData() {
        if (getIntent() == null) {
            return;
        }
        Bundle extra = getIntent().getExtras();
        if (extra == null) {
            return;
        }

        afterServiceDTO = (AfterServiceDTO) extra.getSerializable("afterServiceDTO");
        updateShow(afterServiceDTO);
    }

    private void updateShow(AfterServiceDTO dto){
        if(dto == null){
            return;
        }

        // The "1" test below compares this normalized value, so handled-only rows appear for a
        // status of exactly "1".
        String status = StringUtil.parseStr(dto.getStatus());

        // String concatenation turns a null phone or QQ into the text "null" rather than throwing.
        txt_qq.setText(dto.getPhoneOrQq()+"");
        txt_create_time.setText(dto.getCreateTime()+"");
        txt_state.setText(transStatus(status));
        rl_it2_txt.setText(dto.getId()+"");
        rl_it3_txt.setText(transtype(StringUtil.parseStr(dto.getType())));
        rl_it4_txt.setText(dto.getContent());

        //如果是已处理
        if(status.equals("1")){
            rl_it5.setVisibility(View.VISIBLE);
            rl_it6.setVisibility(View.VISIBLE);
            rl_it7.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.GONE);
            rl_it5_txt.setText(StringUtil.parseStr2(dto.getHandleNickname()));
            rl_it6_txt.setText(StringUtil.parseStr2(dto.getHandleTime()));
            rl_it7_txt.setText(StringUtil.parseStr2(dto.getHandleDesc()));
        }
    }

    /**
     * Any status other than "0" or "1" falls back to unhandled; for example "2" gives 未处理, while "
     * 1 " is trimmed and gives 已处理.
     */
    private String transStatus(String status){
        status = status.trim();
        if(status.equals("0")){
            return "未处理";
        }else if(status.equals("1")){
            return "已处理";
        }
        return "未处理";
    }

    /**
     * Unknown codes fall back to 业务咨询; for example "3" gives the same text as "0".
     */
    private String transtype(String type){
        type = type.trim();
        if(type.equals("0")){
            return "业务咨询";
        }else if(type.equals("1")){
            return "故障保修";
        }else if(type.equals("2")){
            return "意见反馈";
        }
        return "业务咨询";
    }

    @Override
    protected String getStatusBarClolor() {
        return "blue";
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible again, and EventBus rejects a second
        // register call for the same subscriber, so registration is guarded.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed screen.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SubmitSuccessEvent event){
        // Only code 1 is acted on; it updates the status text and hides the button but leaves
        // afterServiceDTO and the handler rows as they were.
        if(event.getCode() == 1){
            txt_state.setText(transStatus("1"));
            btn_submit.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading(String text) {
        if(text == null){
            showLoadingView(text);
        }else{
            showLoadingView(text);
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
        return R.layout.user_afterservice_detail_activity;
    }

    @Override
    protected ServiceDetailPresent getPresenter() {
        return new ServiceDetailPresent(this);
    }
}
