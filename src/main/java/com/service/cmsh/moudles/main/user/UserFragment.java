/*
 * Shows a grid of five service entries, each opening its own screen when tapped, and a badge on
 * each entry with the number of pending items for it. The counts come from the ServiceNumDTO held
 * by the application object. They are redrawn when refreshView is called after initView has bound
 * the views, and whenever an UpdateAlarmNumsEvent is posted. The fragment registers with the
 * default EventBus in onStart and unregisters in onDestroy, so events still arrive while it is
 * stopped but not yet destroyed.
 */
package com.service.cmsh.moudles.main.user;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.service.cmsh.R;
import com.service.cmsh.base.BaseFragment;
import com.service.cmsh.common.eventbus.UpdateAlarmNumsEvent;
import com.service.cmsh.moudles.main.bean.ServiceNumDTO;
import com.service.cmsh.moudles.user.advise.AdviseActivity;
import com.service.cmsh.moudles.user.afterservice.AfterServiceActivity;
import com.service.cmsh.moudles.user.complain.ComplainActivity;
import com.service.cmsh.moudles.user.install.InstallActivity;
import com.service.cmsh.moudles.user.repair.RepairActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFragment extends BaseFragment<UserPresent> implements IUserView, View.OnClickListener {
    private static final String TAG = "UserFragment";


    @Override
    protected UserPresent getPresenter() {
        // The presenter is built with the host activity as its context.
        return new UserPresent(getActivity());
    }

    private void log(String msg) {
        Log.d(TAG, msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_user_fragment;
    }

    LinearLayout ll_service_grid1;
    LinearLayout ll_service_grid2;
    LinearLayout ll_service_grid3;
    LinearLayout ll_service_grid4;
    LinearLayout ll_service_grid5;
    //报警计数
    TextView text_arlramNum1, text_arlramNum2, text_arlramNum3, text_arlramNum4, text_arlramNum5;
    /**
     * Set only at the end of the click-listener setup in initView; refreshView checks it so badges
     * are not drawn before the views exist.
     */
    boolean isNotFirst = false;


    @Override
    protected void initView() {
        ll_service_grid1 = mRootView.findViewById(R.id.ll_service_grid1);
        ll_service_grid2 = mRootView.findViewById(R.id.ll_service_grid2);
        ll_service_grid3 = mRootView.findViewById(R.id.ll_service_grid3);
        ll_service_grid4 = mRootView.findViewById(R.id.ll_service_grid4);
        ll_service_grid5 = mRootView.findViewById(R.id.ll_service_grid5);
        ll_service_grid1.setOnClickListener(this);
        ll_service_grid2.setOnClickListener(this);
        ll_service_grid3.setOnClickListener(this);
        ll_service_grid4.setOnClickListener(this);
        ll_service_grid5.setOnClickListener(this);
        isNotFirst = true;


        text_arlramNum1 = mRootView.findViewById(R.id.text_arlramNum1);
        text_arlramNum2 = mRootView.findViewById(R.id.text_arlramNum2);
        text_arlramNum3 = mRootView.findViewById(R.id.text_arlramNum3);
        text_arlramNum4 = mRootView.findViewById(R.id.text_arlramNum4);
        text_arlramNum5 = mRootView.findViewById(R.id.text_arlramNum5);
    }


    @Override
    public void refreshView() {
        log("refreshView==============================");
        if (isNotFirst) {
            showAlramNums();
        }
    }

    private void showAlramNums() {
        // A null DTO leaves every badge as it already is.
        ServiceNumDTO dto = application.getServiceNumDTO();
        if (dto != null) {
            // Badge n belongs to grid entry n, so the order here must match the order of screens
            // in onClick.
            showNum(text_arlramNum1, dto.getUserAfterServiceUnprocessedNum());
            showNum(text_arlramNum2, dto.getInstallSendedNum());
            showNum(text_arlramNum3, dto.getRepairSendedNum());
            showNum(text_arlramNum4, dto.getFeedbackUnprocessedNum());
            showNum(text_arlramNum5, dto.getComplaintUnprocessedNum());
        }


    }

    /**
     * Zero or negative counts make the badge INVISIBLE, which keeps its space in the layout,
     * though its text is still set. Counts of 99 and above are capped, so 42 shows "42" while 99
     * and 150 both show "99+". A null view, as before initView, is skipped.
     */
    private void showNum(TextView textView, int num) {
        if (textView == null) {
            return;
        }
        if (num <= 0) {
            textView.setVisibility(View.INVISIBLE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
        if (num >= 99) {
            textView.setText("99+");
        } else {
            textView.setText(num + "");
        }
    }

    @Override
    public void onClick(View v) {
        // Each grid id opens the matching screen through readyGo; clicks from any other view do
        // nothing.
        switch (v.getId()) {
            case R.id.ll_service_grid1:
                log("售后问题");
                readyGo(AfterServiceActivity.class);
                break;
            case R.id.ll_service_grid2:
                log("报装工单");
                readyGo(InstallActivity.class);
                break;
            case R.id.ll_service_grid3:
                log("维修工单");
                readyGo(RepairActivity.class);
                break;
            case R.id.ll_service_grid4:
                log("意见反馈");
                readyGo(AdviseActivity.class);
                break;
            case R.id.ll_service_grid5:
                log("投诉举报");
                readyGo(ComplainActivity.class);
                break;
        }
    }

    @Override
    public void showLoading(String content) {
        showLoadingView(content);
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
    public void onStart() {
        super.onStart();
        // EventBus throws if a subscriber is registered twice, and onStart can run many times, so
        // the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // This is the only place the fragment unregisters, which pairs it with the registration in
        // onStart.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the badge views can be changed
     * whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateShowAlarmNumEvent(UpdateAlarmNumsEvent event) {
        // Unlike refreshView, this has no isNotFirst check and relies on showNum skipping text
        // views that are not bound yet.
        showAlramNums();
    }

    private void getData() {

    }


    private void getWaterUseAndBalance() {

    }


}
