/*
 * Shows the device tab, where three tappable tiles each open a different screen and a badge shows
 * the device alarm count read from the application object. initView binds the views, makes this
 * fragment the click listener for all three tiles and only then sets isNotFirst. refreshView
 * checks that flag, so the badge is updated only after the views exist. Loading and toast requests
 * from the presenter are passed on to the base fragment's helpers.
 */
package com.service.cmsh.moudles.main.device;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.service.cmsh.R;
import com.service.cmsh.base.BaseFragment;
import com.service.cmsh.moudles.device.clear.ClearActivity;
import com.service.cmsh.moudles.device.warm.WarnActivity;
import com.service.cmsh.moudles.device.watermeter.WatermeterActivity;

public class DeviceFragment extends BaseFragment<DevicePresent> implements IDeviceView
        ,View.OnClickListener{
    private static final String TAG = DeviceFragment.class.getSimpleName();
    /**
     * 水表管理
     */
    RelativeLayout  ll_service_grid1 ;
    /**
     * 净水器管理
     */
    RelativeLayout  ll_service_grid2 ;
    /**
     * 设备告警
     */
    RelativeLayout  ll_service_grid3 ;
    /**
     * 告警数量
     */
    TextView text_arlramNum;
    /**
     * Stays false until initView has bound the views. refreshView checks it, so a refresh that
     * arrives earlier does nothing.
     */
    boolean isNotFirst = false;
    @Override
    protected DevicePresent getPresenter() {
        return new DevicePresent(this.getActivity());
    }

    private void log(String msg) {
        Log.d(TAG, msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_device_fragment;
    }

    @Override
    protected void initView() {
        ll_service_grid1 = mRootView.findViewById(R.id.ll_service_grid1);
        ll_service_grid2 = mRootView.findViewById(R.id.ll_service_grid2);
        ll_service_grid3 = mRootView.findViewById(R.id.ll_service_grid3);
        text_arlramNum = mRootView.findViewById(R.id.text_arlramNum);
        ll_service_grid1.setOnClickListener(this);
        ll_service_grid2.setOnClickListener(this);
        ll_service_grid3.setOnClickListener(this);
        // Set last, once every view is bound and has its listener.
        isNotFirst = true;
    }

    @Override
    public void refreshView() {
        log("refreshView==============================");
        if(isNotFirst)
            if (text_arlramNum != null) {
                // The count is read fresh on each refresh rather than cached in this fragment.
                int arlam = application.getDeviceAlarmNum();
                showNum(text_arlramNum,arlam);
            }
    }

    private void getData(){

    }

    /**
     * A zero or negative count hides the badge, but its text is still written. Counts of 99 or
     * more show as "99+", so 99 reads "99+" while 98 reads "98".
     */
    private  void showNum(TextView textView,int num){
        if(textView==null){
            return;
        }
        if(num<=0){
            textView.setVisibility(View.INVISIBLE);
        }else {
            textView.setVisibility(View.VISIBLE);
        }
        if(num >=99){
            textView.setText("99+");
        }else {
            textView.setText(num+"");
        }
    }

    @Override
    public void onClick(View view) {
        // All three tiles share this listener, so the tapped view's id picks the screen to open.
        // Any other id is ignored.
        switch (view.getId()) {
            case R.id.ll_service_grid1:
                log("水表管理");
                readyGo(WatermeterActivity.class);
                break;
            case R.id.ll_service_grid2:
                log("净水器管理");
                readyGo(ClearActivity.class);
                break;
            case R.id.ll_service_grid3:
                log("设备告警");
                readyGo(WarnActivity.class);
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
    public void showToast(String content) {
        showToastView(content);
    }


}
