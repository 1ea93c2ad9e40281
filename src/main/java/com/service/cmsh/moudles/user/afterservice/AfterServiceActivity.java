/*
 * Screen listing after-sales issues that can be searched by keyword, filtered by handled state and
 * paged with pull-to-refresh and load-more. The fields page, pageSize, qq and status hold the
 * current query. Every fetch sends them through getDataNet to the presenter. The presenter answers
 * through getAfterServiceSucess or getAfterServiceNull. Both callbacks replace the list when page
 * is 1 and append to it otherwise. So each action that starts a new query sets page to 1 before
 * fetching. Tapping a row opens its detail screen.
 */
package com.service.cmsh.moudles.user.afterservice;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baoyz.widget.PullRefreshLayout;
import com.service.cmsh.R;
import com.service.cmsh.base.BaseActivity;
import com.service.cmsh.common.list.BaseAdapter;
import com.service.cmsh.common.list.ItemEvent;
import com.service.cmsh.common.utils.ListUtil;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.common.utils.ThreadUtils;
import com.service.cmsh.config.Constants;
import com.service.cmsh.moudles.user.afterservice.bean.AfterServiceDTO;
import com.service.cmsh.moudles.user.afterservice.detail.ServiceDetailActivity;
import com.service.cmsh.moudles.user.afterservice.item.AfterServiceItem;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.List;

/**
 * 售后问题
 */
public class AfterServiceActivity extends BaseActivity<AfterServicePresent> implements IAfterServiceView {
    private static final String TAG = AfterServiceActivity.class.getSimpleName();
    private PullLoadMoreRecyclerView mRecyclerView;
    private BaseAdapter mAdapter;
    private EditText etInput;
    private ImageView ivDelete;
    private PopupWindow popupwindow;
    RelativeLayout rl_state_select;
    TextView seach_txt;
    ImageView seach_arrow;
    View gray_layout;
    LinearLayout ll_item1;
    LinearLayout ll_item2;

    /**
     * One-based page index. It is reset to 1 by search, clear, filter, pull-to-refresh and resume,
     * and raised by load-more. The response callbacks read it to decide between replacing and
     * appending.
     */
    int page = 1;
    int pageSize = 10;
    /**
     * Search keyword sent with every request. It stays empty until a search is submitted, and
     * clearing the input sets it back to empty.
     */
    String qq = "";
    /**
     * Filter value sent to the presenter. "0" is shown as 未处理 and "1" as 已处理, and these are the
     * only two values the popup sets.
     */
    String status = "0";
    /**
     * Set by either response callback. onResume refetches only after a first response has arrived,
     * from page 1 with the current keyword and status.
     */
    boolean isNotFirst = false;

    @Override
    protected AfterServicePresent getPresenter() {
        return new AfterServicePresent(this);
    }

    private void log(String str) {
        Log.d(TAG, str);
    }

    @Override
    protected void setTitleBar() {
        setMyTitleBar3("blue", true, "", null, "售后问题", false, "", null, false, null);
    }

    @Override
    protected void initView() {
        //初始化 RecyclerView
        initRecyclerView();
        ll_item1 = findViewById(R.id.ll_item1);
        ll_item2 = findViewById(R.id.ll_item2);
        //初始化下拉
        initPullRefreshLayout();
        initSearchView();
        initStateSelectView();
    }

    @Override
    protected void getData() {
        getDataNet();
    }


    private void getDataNet() {
        // Sends the current query state as it stands. Callers must set page, qq and status first,
        // because the result only comes back later through one of the two view callbacks.
        mPresenter.getAfterService(page, pageSize, qq, status);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resetting page to 1 makes the returning callback clear the list, so coming back from the
        // detail screen reloads a fresh first page instead of appending to it.
        if (isNotFirst) {
            page = 1;
            getDataNet();
        }
    }

    private void initStateSelectView() {

        rl_state_select = findViewById(R.id.rl_state_select);

        rl_state_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFastClick rejects rapid repeat taps with a toast, so one tap cannot stack two
                // popups.
                if (isFastClick()) {
                    showToast("操作太频繁啦~");
                    return;
                }

                showTopDropView(view);
            }
        });

        seach_txt = findViewById(R.id.seach_txt);
        seach_arrow = findViewById(R.id.seach_arrow);
    }


    private void initSearchView() {
        etInput = findViewById(R.id.search_et_input);
        ivDelete = findViewById(R.id.search_iv_delete);

        etInput.addTextChangedListener(new EditChangedListener());
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query, so typing alone never fetches.
                // Returning true consumes every editor action, the search action included.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    //开始搜索
                    notifyStartSearching();
                }
                return true;
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //清空输入
                qq = "";
                // Clearing the text also fires EditChangedListener, which hides the delete icon.
                // The explicit hide below reaches the same state either way.
                etInput.setText("");
                ivDelete.setVisibility(View.GONE);
                page = 1;
                getDataNet();
            }
        });
    }

    /**
     * 搜索
     */
    private void notifyStartSearching() {

        page = 1;

        // The keyword is read from the input only at submit time. The read goes through
        // StringUtil.parseStr before it is stored in qq.
        qq = StringUtil.parseStr(etInput.getText().toString());

        getData();

        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With HIDE_NOT_ALWAYS, the toggle hides the keyboard unless the user opened it
        // explicitly.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * Builds a new popup each time the filter is opened. The header switches to its highlighted
     * colour and arrow while the popup is up, and the dismiss listener below restores them.
     */
    private void initmPopupWindowView() {

        seach_txt.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        seach_arrow.setImageResource(R.mipmap.btn_drop_p);
        updateShowSeachText();
        if (gray_layout == null) {
            gray_layout = findViewById(R.id.gray_layout);
        }
        // 获取下拉布局的视图
        View popupwindow_view = getLayoutInflater().inflate(R.layout.user_aftersrvice_top_drop_popview, null, false);
        // 创建PopupWindow实例,宽度MATCH_PARENT,高度WRAP_CONTENT
        popupwindow = new PopupWindow(popupwindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // On dismiss the gray overlay is hidden and the header is reset. updateShowSeachText runs
        // again here, so the header text shows any status chosen just before the popup closed.
        popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                gray_layout.setVisibility(View.GONE);
                seach_txt.setTextColor(mContext.getResources().getColor(R.color.font_black));
                seach_arrow.setImageResource(R.mipmap.btn_drop_n);
                updateShowSeachText();
            }
        });
        // 设置动画效果,[R.style.AnimationFade 是自定义的一个样式]
        popupwindow.setTouchable(true);
        popupwindow.setOutsideTouchable(true);//点击外部消失
        // A background drawable, even an empty one, must be set for outside touches to dismiss the
        // popup on older Android releases.
        popupwindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupwindow.setAnimationStyle(R.style.AnimationFade);

        TextView item_txt_1 = popupwindow_view.findViewById(R.id.item_txt_1);
        TextView item_txt_2 = popupwindow_view.findViewById(R.id.item_txt_2);
        // Colours the option that matches the current status, so the active filter stands out in
        // the list.
        if (status.equals("0")) {
            item_txt_1.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            item_txt_2.setTextColor(mContext.getResources().getColor(R.color.font_black));
        } else if (status.equals("1")) {
            item_txt_1.setTextColor(mContext.getResources().getColor(R.color.font_black));
            item_txt_2.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }

        item_txt_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order matters: status and page change first, then dismiss runs its listener
                // and relabels the header with the new status, then the fetch replaces the list
                // from page 1.
                status = "0";
                page = 1;
                popupwindow.dismiss();
                getData();
            }
        });

        item_txt_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                status = "1";
                page = 1;
                popupwindow.dismiss();
                getData();
            }
        });
    }

    /**
     * 显示状态筛选下拉框
     */
    private void showTopDropView(View view) {
        //创建一个PopupWindow
        initmPopupWindowView();
        if (popupwindow != null && popupwindow.isShowing()) {
            popupwindow.dismiss();
            gray_layout.setVisibility(View.GONE);
        }
        //显示
        // 后两个参数是坐标位置的偏移量
        popupwindow.showAsDropDown(view, 0, 5);
        // The gray overlay appears 450 ms after the popup is shown, if it is still showing. It is
        // hidden again on dismiss and on every response.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popupwindow.isShowing()) {
                    gray_layout.setVisibility(View.VISIBLE);
                }
            }
        }, 450);
    }


    /**
     * Shows the label for the current status. A value other than "0" or "1" would leave the
     * previous text in place.
     */
    private void updateShowSeachText() {

        if (status.equals("0")) {
            seach_txt.setText("未处理");
        } else if (status.equals("1")) {
            seach_txt.setText("已处理");
        }
    }

    /**
     * 监听 输入框 显示 清空按钮
     */
    private class EditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {

            // The delete icon is shown whenever the input holds any text, and hidden when it is
            // empty.
            if (!"".equals(s.toString())) {
                ivDelete.setVisibility(View.VISIBLE);
            } else {
                ivDelete.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }

    private void initRecyclerView() {

        mRecyclerView = mRootView.findViewById(R.id.device_recycler);
        mAdapter = new BaseAdapter();

        mRecyclerView.setLinearLayout();
        // Pull-down is left to the surrounding PullRefreshLayout. The recycler only handles
        // push-up loading.
        mRecyclerView.setPullRefreshEnable(false);

        //上拉 加载更多
        mRecyclerView.setPushRefreshEnable(true);
        mRecyclerView.setFooterViewText("加载中...");
        mRecyclerView.setFooterViewTextColor(R.color.colorPrimary);
        mRecyclerView.setFooterViewBackgroundColor(R.color.background_gray_light);
        mRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                //刷新
                log("onRefresh()");
            }

            @Override
            public void onLoadMore() {
                log("onLoadMore()");
                // Requests the next page, which the success callback then appends. The footer is
                // closed after a fixed 500 ms, whether or not the response has arrived by then.
                page++;
                getData();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.setPullLoadMoreCompleted();
                    }
                }, 500);
            }

        });

        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * 监听 下拉刷新
     */
    private void initPullRefreshLayout() {

        final PullRefreshLayout layout = mRootView.findViewById(R.id.swipeRefreshLayout);
        layout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always reloads from the first page, so the callback replaces the rows.
                // The spinner is stopped after 500 ms, independent of the response.
                page = 1;

                getData();

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layout.setRefreshing(false);
                    }
                }, 500);
            }

        });
        // The refresh style comes from the shared Constants value.
        layout.setRefreshStyle(Constants.pullrefreshViewType);

        setScrollLisener(layout);

    }


    /**
     * Keeps pull-to-refresh from taking over scroll gestures unless the list is at its top.
     */
    private void setScrollLisener(final PullRefreshLayout layout) {

        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //滑动状态改变
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //滑动偏移量改变
                int top = 0;
                // Reads the top edge of the first laid-out row. After scrolling, that row sits
                // partly off screen, for example at top = -40, which disables the refresh layout.
                // An empty list keeps top at 0 and leaves refresh enabled.
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    top = recyclerView.getChildAt(0).getTop();
                }

                layout.setEnabled(top >= 0);

            }
        });

    }

    @Override
    public void getAfterServiceSucess(final List<AfterServiceDTO> afterServiceDTOList) {

        // Marks that a response has arrived, which lets onResume start refetching.
        isNotFirst = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any response hides the gray overlay, even one whose 450 ms timer fired while a
                // request was in flight.
                if (gray_layout != null) {
                    gray_layout.setVisibility(View.GONE);
                }

                // On page 1 all AfterServiceItem rows are removed before new ones are added. On
                // later pages rows are appended. For example, page 2 returning 10 items grows a
                // 10-row list to 20.
                if (page == 1) {
                    mAdapter.remove(AfterServiceItem.class);
                }

                // A non-empty result shows the list container and hides the empty-state view. An
                // empty list arriving here changes neither view.
                if (!ListUtil.isEmpty(afterServiceDTOList)) {
                    ll_item1.setVisibility(View.VISIBLE);
                    ll_item2.setVisibility(View.GONE);

                    for (AfterServiceDTO afterServiceDTO : afterServiceDTOList) {
                        // Each row gets the shared mEvent, so a tap on any row comes back to the
                        // handler defined below.
                        AfterServiceItem afterServiceItem = new AfterServiceItem(afterServiceDTO, mEvent);
                        // Rows are added without per-item notification. A single
                        // notifyDataSetChanged after the loop refreshes them together.
                        mAdapter.addItem(afterServiceItem, false);
                    }

                    mAdapter.notifyDataSetChanged();
                }

            }
        });

    }

    @Override
    public void getAfterServiceNull() {

        isNotFirst = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (gray_layout != null) {
                    gray_layout.setVisibility(View.GONE);
                }

                if (page == 1) {
                    mAdapter.remove(AfterServiceItem.class);
                }

                // The refresh and view switch are posted again to the UI thread, so they run after
                // the removal step above.
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyDataSetChanged();

                        // An empty first page switches to the empty-state view. An empty later
                        // page keeps the rows already loaded and only shows a toast.
                        if (page == 1) {
                            ll_item1.setVisibility(View.GONE);
                            ll_item2.setVisibility(View.VISIBLE);
                        } else {
                            showToast("没有更多数据了");
                        }

                    }
                });
            }
        });

    }

    /**
     * Receives events from every AfterServiceItem. Only EVENT_TYPE1 is acted on: it opens
     * ServiceDetailActivity with the row's DTO passed under the key "afterServiceDTO".
     */
    private ItemEvent mEvent = new ItemEvent() {
        @Override
        public void handleEvent(int eventType, Object obj, Object view, int position) {
            AfterServiceDTO afterServiceDTO = (AfterServiceDTO) obj;
            log("afterServiceDTO=====" + afterServiceDTO.toString());

            // 10001: 点击事件
            if (eventType == AfterServiceItem.EVENT_TYPE1) {

                // Repeat taps are rejected here too, so one tap cannot open two detail screens.
                if (isFastClick()) {
                    showToast("操作太频繁啦~");
                    return;
                }

                log("点击事件=====");
                log("eventType==" + eventType);
                log("obj==" + obj.toString());
                log("position==" + position);

                if (afterServiceDTO != null) {
                    Bundle bundle = new Bundle();
                    // The DTO is passed as a Serializable extra, so the detail screen gets its own
                    // deserialized copy rather than the list's object.
                    bundle.putSerializable("afterServiceDTO", afterServiceDTO);

                    readyGo(ServiceDetailActivity.class, bundle);
                }
            }

        }
    };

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
        // The layout must contain every id looked up in initView, such as device_recycler,
        // swipeRefreshLayout, search_et_input, rl_state_select, gray_layout, ll_item1 and
        // ll_item2.
        return R.layout.user_afterservice_activity;
    }

    @Override
    protected String getStatusBarClolor() {
        // Matches the "blue" style given to the title bar in setTitleBar.
        return "blue";
    }
}
