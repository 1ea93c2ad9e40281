/*
 * Shows the profile tab: the avatar, nickname and role label, all read through MePresent from
 * stored values, with taps that open the personal info and login screens. initView fills the views
 * from stored data at once, and later refreshes ask the presenter to fetch user info from the
 * server. On success the presenter saves the new values and calls getUserInfoSuccess, which
 * re-reads them on the UI thread. Between onStart and onDestroy the fragment also listens on the
 * default EventBus and reloads the nickname or avatar when a change event arrives.
 */
package com.service.cmsh.moudles.main.me;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.service.cmsh.R;
import com.service.cmsh.base.BaseFragment;
import com.service.cmsh.common.eventbus.ChangeNickHeadSuccessEvent;
import com.service.cmsh.common.utils.ImageUtilXutils;
import com.service.cmsh.common.utils.InputUtil;
import com.service.cmsh.common.utils.PhoneUtil;
import com.service.cmsh.common.utils.ThreadUtils;
import com.service.cmsh.moudles.me.login.LoginActivity;
import com.service.cmsh.moudles.me.personalinfo.PersonalInfoActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.image.ImageOptions;

public class MeFragment extends BaseFragment<MePresent> implements IMeView {
    private static final String TAG = MeFragment.class.getSimpleName();
    /**
     * 头像
     */
    ImageView circleImageView;
    ImageOptions imageOptions;
    /**
     * 呢称
     */
    TextView txt_nickname;
    /**
     * 角色
     */
    TextView txt_devnum;
    /**
     * 修改呢称
     */
    LinearLayout ll_nickname;
    /**
     * 切换账号
     */
    Button btn_toggle;
    /**
     * Set at the end of initView. Until then refreshView skips the network fetch, because the
     * views that the fetch updates are not yet bound.
     */
    boolean isNotFirst = false;
    @Override
    protected MePresent getPresenter() {
        return new MePresent(this.getActivity());
    }

    private void log(String msg) {
        Log.d(TAG, msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_me_fragment;
    }

    @Override
    protected void initView() {
        circleImageView = mRootView.findViewById(R.id.img_head);// 头像
        ll_nickname = mRootView.findViewById(R.id.ll_nickname);
        txt_nickname = mRootView.findViewById(R.id.txt_nickname);
        // Appending "" turns a null nickname into the text "null" instead of passing null to
        // setText.
        txt_nickname.setText(mPresenter.getNickName() + "");
        txt_devnum = mRootView.findViewById(R.id.txt_devnum);
        txt_devnum.setText( mPresenter.getRoleName());
        btn_toggle = mRootView.findViewById(R.id.btn_toggle);
        addListener();
        // Kept in a field so that avatar reloads from events and from refreshes all use the same
        // options.
        imageOptions = ImageUtilXutils.Head_getImageOptions();
        // The avatar is drawn from the stored URL straight away, before any server reply.
        mPresenter.displayHeadImage(circleImageView,imageOptions);
        isNotFirst = true;
    }

    @Override
    public void refreshView() {
        log("refreshView==============================");
        if(isNotFirst)
            getData();
        // Runs on every refresh, including refreshes that happen before initView, whether or not
        // data is fetched.
        InputUtil.hideInput(getActivity(), mRootView);
    }

    private void getData() {
        mPresenter.getUserInfo();
    }

    /**
     * Re-reads the nickname, role and avatar URL through the presenter, so the view reflects
     * whatever parse_getUserInfo has just stored.
     */
    private void refrshCurrentView(){
        txt_nickname.setText(mPresenter.getNickName()+"");
        txt_devnum.setText(mPresenter.getRoleName());
        mPresenter.displayHeadImage(circleImageView, imageOptions);
    }

    /**
     * 使text业面不会被头盖住
     */
    private void setStatusBarHeight() {
        // Sets the ll_bar height to the status bar height returned by PhoneUtil and makes the bar
        // visible. Its width wraps its content.
        int height = PhoneUtil.getStatusBarHeight(getActivity());
        LinearLayout ll_bar = mRootView.findViewById(R.id.ll_bar);
        ll_bar.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.height = height;
        ll_bar.setLayoutParams(params);
    }

    private void addListener() {
        circleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the avatar opens the personal info screen. Edits made there come back
                // through onMessageEvent.
                readyGo(PersonalInfoActivity.class);
            }
        });
        ll_nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        btn_toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                log("切换账号");
                readyGo(LoginActivity.class);
            }
        });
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


    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check stops a second register call, which EventBus rejects, when
        // onStart runs again after the fragment was stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering in onDestroy rather than onStop means events still update the views while
        // the fragment is stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    /**
     * Delivered on the main thread, so the views can be touched directly. Code 1 reloads the
     * nickname, code 2 reloads the avatar, and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeNickHeadSuccessEvent event) {
        int code = event.getCode();
        if (code == 1) {
            txt_nickname.setText(mPresenter.getNickName()+"");
        } else if (code == 2) {
            mPresenter.displayHeadImage(circleImageView, imageOptions);
        }
    }

    @Override
    public void getUserInfoSuccess() {
        // Called from the presenter's HTTP success path, so the refresh is posted to the UI thread
        // before any view is touched.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                refrshCurrentView();
            }
        });
    }

}
