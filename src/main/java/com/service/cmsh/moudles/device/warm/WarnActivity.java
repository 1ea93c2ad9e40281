/*
 * Shows a paged list of device warning records that can be narrowed by a phone number typed into
 * the search box. Every request goes through getDataNet, which sends the shared page, pageSize and
 * phone fields to the presenter. The page field also decides whether results replace the list
 * (page 1) or are appended to it. A pull-down refresh, a new search, clearing the search box and
 * each return to the screen after the first response all reset page to 1, while reaching the
 * bottom of the list increments it. getRecordsSucess and getRecordsNull apply the results on the
 * UI thread and switch between the list container and the empty-state container.
 */
package com.service.cmsh.moudles.device.warm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.service.cmsh.moudles.device.warm.bean.WarnDTO;
import com.service.cmsh.moudles.device.warm.item.WarnItem;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.List;

public class WarnActivity extends BaseActivity<WarnPresent> implements IWarnView{

    private static final String TAG = "WarnActivity";
    private PullLoadMoreRecyclerView mRecyclerView;
    private BaseAdapter mAdapter;
    private PopupWindow popupwindow;
    View gray_layout;
    LinearLayout ll_item1, ll_item2;
    ImageView seach_arrow;
    TextView seach_txt;
    private EditText etInput;
    private ImageView ivDelete;
    /**
     * One-based page index sent with each request; when a result callback sees page 1 it removes
     * the existing WarnItem rows before adding new ones.
     */
    int page = 1;
    int pageSize = 10;
    /**
     * Phone filter sent with every request; replaced from the search box by notifyStartSearching
     * and emptied by the delete icon.
     */
    String phone = "";//查询手机号
    /**
     * Becomes true once either result callback has run, so onResume does not reload before the
     * first response has arrived.
     */
    boolean isNotFirst = false;

    @Override
    protected WarnPresent getPresenter() {
        return new WarnPresent(this);
    }

    @Override
    protected void setTitleBar() {
        setMyTitleBar3(
                "blue",
                true,
                "", null,
                "设备告警",
                false,
                "", null, false, null);
    }

    private void log(String str) {
        Log.d(TAG, str);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.device_warn_activity;
    }

    @Override
    protected String getStatusBarClolor() {
        return "blue";
    }

    @Override
    protected void initView() {
        // initRecyclerView runs before initPullRefreshLayout because setScrollLisener attaches a
        // listener to mRecyclerView, which must already be assigned.
        initRecyclerView();
        ll_item1 = findViewById(R.id.ll_item1);
        ll_item2 = findViewById(R.id.ll_item2);
        initPullRefreshLayout();
        initSearchView();
    }

    @Override
    protected void getData() {
        getDataNet();
    }

    /**
     * Reads the page, pageSize and phone fields at call time, so callers set them before calling;
     * an exception thrown while issuing the request is dropped here.
     */
    private void getDataNet() {
        try {
            mPresenter.getRecords(page, pageSize, phone);
        } catch(Exception e) { }
    }

    /**
     * 首次请求完成后，每次回到页面时重新请求数据
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 with the current phone.
        if (isNotFirst) {
            page = 1;
            getDataNet();
        }
    }

    private void initSearchView() {
        etInput = findViewById(R.id.search_et_input);
        ivDelete = findViewById(R.id.search_iv_delete);
        etInput.addTextChangedListener(new EditChangedListener());
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query, but returning true consumes
                // every editor action id.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    notifyStartSearching();
                }
                return true;
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the filter reloads the unfiltered list from page 1.
                phone = "";
                etInput.setText("");
                ivDelete.setVisibility(View.GONE);
                page = 1;
                getDataNet();
            }
        });
    }

    /**
     * Resets to page 1 so the results replace the current list, takes the search text through
     * StringUtil.parseStr as the new phone filter, requests data, then toggles the soft keyboard
     * with HIDE_NOT_ALWAYS.
     */
    private void notifyStartSearching() {
        page = 1;
        phone = StringUtil.parseStr(etInput.getText().toString());
        getData();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void initRecyclerView() {
        mRecyclerView = mRootView.findViewById(R.id.device_recycler);
        mAdapter = new BaseAdapter();

        //1.设置布局管理器
        mRecyclerView.setLinearLayout();
        //2.关闭下拉刷新，使用上拉加载
        mRecyclerView.setPullRefreshEnable(false);
        mRecyclerView.setPushRefreshEnable(true);//开启上拉加载
        mRecyclerView.setFooterViewText("加载中...");//设置底部加载文字提示
        mRecyclerView.setFooterViewTextColor(R.color.colorPrimary);//设置加载提示文字的颜色
        mRecyclerView.setFooterViewBackgroundColor(R.color.background_gray_light);
        // Pull refresh is turned off on this view, so onRefresh only logs; pull-down refreshing is
        // handled by the surrounding PullRefreshLayout instead.
        mRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() { log("onRefresh()"); }

            @Override
            public void onLoadMore() {
                log("onLoadMore()");
                // Incremented before the request so the result is appended rather than replacing
                // the list; after the first page of 10 rows, the next request asks for page 2.
                page ++;
                getData();//加载更多，请求数据
                // The footer animation is stopped after a fixed 500 ms on the main looper,
                // independent of when the response arrives.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.setPullLoadMoreCompleted();//停止加载更多动画
                    }
                }, 500);
            }
        });

        //3.最后set给RecyclerView
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 下拉刷新
     */
    private void initPullRefreshLayout() {
        final PullRefreshLayout layout = mRootView.findViewById(R.id.swipeRefreshLayout);
        layout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting page to 1 makes the next result callback clear the existing rows before
                // adding the fresh ones.
                page = 1;
                getData();//请求数据
                // 延时500ms结束刷新状态
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layout.setRefreshing(false);
                    }
                }, 500);
            }
        });
        layout.setRefreshStyle(Constants.pullrefreshViewType);
        // 监听RecyclerView滑动动作
        setScrollLisener(layout);
    }

    /**
     * 监听RecyclerView滑动动作
     */
    private void setScrollLisener(final PullRefreshLayout layout) {
        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // With no children, enable stays true so an empty list can still be pulled to
                // refresh; otherwise it follows whether the topmost attached child's top edge is
                // at or below the list's top.
                boolean enable = true;
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    // check if the first item of the list is visible
                    boolean firstItemVisible = recyclerView.getChildAt(0).getTop() >= 0;
                    enable = firstItemVisible;
                }
                // 决定是否禁用下拉刷新
                layout.setEnabled(enable);
            }
        });
    }

    @Override
    public void getRecordsSucess(final List<WarnDTO> dtoList) {
        // Records that a response has arrived, which enables the reload in onResume.
        isNotFirst = true;
        // Adapter and visibility changes are posted with runOnUiThread because views must be
        // changed on the UI thread.
        runOnUiThread(new Runnable(){
            @Override
            public void run() {
                //如果清空刷新数据或重新查询数据
                if (page == 1) {
                    // page is read when this runnable runs, so a refresh or new search clears old
                    // rows here, while later pages only append.
                    mAdapter.remove(WarnItem.class);
                }
                if (!ListUtil.isEmpty(dtoList)) {
                    // Non-empty results show ll_item1 and hide ll_item2, the reverse of the empty
                    // first-page case in getRecordsNull.
                    ll_item1.setVisibility(View.VISIBLE);
                    ll_item2.setVisibility(View.GONE);
                    for(WarnDTO dto:dtoList) {
                        // Every row gets the same mEvent callback; each addItem passes false, and
                        // a single notifyDataSetChanged follows the loop.
                        WarnItem item = new WarnItem(dto, mEvent);
                        mAdapter.addItem(item, false);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void getRecordsNull() {
        isNotFirst = true;
        runOnUiThread(new Runnable(){
            @Override
            public void run() {
                //如果清空刷新数据或重新查询数据
                if (page == 1) {
                    mAdapter.remove(WarnItem.class);
                }

                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                        // An empty page 1 shows the empty-state container, while an empty later
                        // page keeps the rows already shown and only displays a toast.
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
     * Casts obj to WarnDTO and logs it for every event; only event type 10001 goes further, and a
     * tap that isFastClick rejects shows a toast and returns.
     */
    private ItemEvent mEvent = (eventType, obj, view, position)->{
        log("dto=====" + ((WarnDTO)obj).toString());
        if (eventType == 10001) {
            if (isFastClick()) { showToast("操作太频繁啦~"); return; }
            log("点击事件10001=====");
            log("eventType==" + eventType);
            log("obj==" + obj.toString());
            log("position==" + position);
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

    /**
     * Shows the delete icon whenever the search box holds text and hides it when empty; typing
     * never starts a search, which only the keyboard search action does.
     */
    private class EditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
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
}
