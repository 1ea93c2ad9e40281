/*
 * Shows a paged, searchable list of device records that ClearPresent fetches ten at a time,
 * filtered by the text entered in the search box. Every request sends the current page and phone
 * fields. A pull-to-refresh, a search, or clearing the box resets page to 1, and scrolling to the
 * end increments it. The presenter answers through getRecordsSucess or getRecordsNull: page 1
 * replaces the list, while later pages are appended. Tapping an item dispatches on an event code
 * and can open the edit screen or the monitor screen for that record.
 */
package com.service.cmsh.moudles.device.clear;

import android.content.Context;
import android.os.Bundle;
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
import com.service.cmsh.moudles.device.clear.bean.ClearDTO;
import com.service.cmsh.moudles.device.clear.edit.ClearEditActivity;
import com.service.cmsh.moudles.device.clear.item.ClearItem;
import com.service.cmsh.moudles.device.clear.monitor.ClearMonitorActivity;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.List;

/**
 * The presenter created in getPresenter calls back into this class through the IClearView methods:
 * the two record callbacks plus showLoading, hideLoading and showToast.
 */
public class ClearActivity extends BaseActivity<ClearPresent> implements IClearView {
    private static final String TAG = ClearActivity.class.getSimpleName();

    @Override
    protected ClearPresent getPresenter() {
        return new ClearPresent(this);
    }


    @Override
    protected void setTitleBar() {
        setMyTitleBar3("blue", true, "", null,
                "净水器管理", false, "", null, false, null);
    }

    private void log(String s) {
        Log.d(TAG, s);
    }

    private PullLoadMoreRecyclerView mRecyclerView;
    private BaseAdapter mAdapter;
    /**
     * Page numbers are 1-based. The record callbacks treat page 1 as "replace the list" and any
     * higher page as "append".
     */
    int page = 1;
    int pageSize = 10;
    /**
     * Search filter sent with every request. It is captured only when a search is submitted, so
     * load-more requests keep using the last submitted term even if the box has been edited since.
     */
    String phone = "";
    /**
     * Stays false until the first response, so onResume does not fetch a second time on first
     * show. After that, every return reloads from page 1.
     */
    boolean isNotFirst = false;
    View gray_layout;
    /**
     * ll_item1 is shown when records arrive and ll_item2 when page 1 comes back empty, so exactly
     * one of them is visible after a first-page response.
     */
    LinearLayout ll_item1, ll_item2;
    ImageView seach_arrow;
    TextView seach_txt;
    private PopupWindow popupwindow;

    @Override
    protected void initView() {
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
     * Any exception thrown by the presenter call is caught here, so the request is skipped and the
     * list stays as it was.
     */
    private void getDataNet() {
        try {
            mPresenter.getRecords(page, pageSize,phone);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isNotFirst) {
            page = 1;
            getDataNet();
        }

    }

    /**
     * Item callback. obj is cast to ClearDTO before the switch. Each code is guarded by
     * isFastClick. 10001 only logs, 10002 opens the edit screen with the whole record serialized
     * under "dto", and 10003 opens the monitor screen with only the serial number. Any other code
     * does nothing.
     */
    private ItemEvent mEvent = (eventType, obj, view, position) -> {
        ClearDTO dto = (ClearDTO) obj;
        log("dto=====" + dto.toString());

        switch (eventType) {
            case 10001:
                if (isFastClick()) {
                    showToast("操作太频繁啦~");
                    return;
                }
                log("点击事件10001=====");
                log("eventType==" + eventType);
                log("obj==" + obj.toString());
                log("position==" + position);

                break;
            case 10002:
                if (isFastClick()) {
                    showToast("操作太频繁啦~");
                    return;
                }
                log("点击事件10002=====");
                log("eventType==" + eventType);
                log("obj==" + obj.toString());
                log("position==" + position);

                if (dto != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("dto", dto);
                    readyGo(ClearEditActivity.class, bundle);
                }
                break;
            case 10003:
                if (isFastClick()) {
                    showToast("操作太频繁啦~");
                    return;
                }
                log("点击事件10003=====");
                log("eventType==" + eventType);
                log("obj==" + obj.toString());
                log("position==" + position);
                if (dto != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("serieNo", StringUtil.parseStr(dto.getSerieNo()));
                    readyGo(ClearMonitorActivity.class, bundle);
                }

                break;
        }


    };
    private EditText etInput;
    private ImageView ivDelete;

    //查询筛选框
    private void initSearchView() {
        etInput = findViewById(R.id.search_et_input);
        ivDelete = findViewById(R.id.search_iv_delete);
        etInput.addTextChangedListener(new EditChangedListener());

        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The listener returns true for every action, so the editor action is consumed
                // even when it is not a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    notifyStartSearching();
                }
                return true;
            }
        });
        //监听清空删除按钮
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the filter reloads the unfiltered list from page 1.
                phone="";
                etInput.setText("");
                ivDelete.setVisibility(View.GONE);
                page = 1;
                getDataNet();
            }
        });
    }

    private class EditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The delete icon tracks the box contents: it is visible for any non-empty text and
            // hidden once the text is empty.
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

    /**
     * Resets to page 1 and takes the filter from the box before fetching, so the first response
     * replaces the old list instead of appending to it.
     */
    private void notifyStartSearching() {
        page=1;
        phone=StringUtil.parseStr(etInput.getText().toString());
        getData();
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void initRecyclerView() {
        mRecyclerView = mRootView.findViewById(R.id.device_recycler);
        mAdapter = new BaseAdapter();
        mRecyclerView.setLinearLayout();

        // Pull-down refresh is turned off on the list itself because the surrounding
        // PullRefreshLayout handles it. The list only provides push-to-load-more.
        mRecyclerView.setPullRefreshEnable(false);
        mRecyclerView.setPushRefreshEnable(true);
        mRecyclerView.setFooterViewText("加载中...");
        mRecyclerView.setFooterViewTextColor(R.color.colorPrimary);
        mRecyclerView.setFooterViewBackgroundColor(R.color.background_gray_light);

        mRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {

            @Override
            public void onRefresh() {
                log("onRefresh()");
            }

            @Override
            public void onLoadMore() {
                log("onLoadMore()");
                // The page is advanced before the request, so the response counts as a later page
                // and is appended. For example, with page at 1, one load-more asks for page 2 with
                // pageSize 10.
                page++;
                getData();
                // The footer is closed after a fixed 500 ms and is not tied to the response. A
                // slower response can still add items after the footer has closed.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.setPullLoadMoreCompleted();
                    }
                }, 500);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initPullRefreshLayout() {
        PullRefreshLayout layout = mRootView.findViewById(R.id.swipeRefreshLayout);
        layout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 请求数据
                page = 1;
                getData();
                // As with load-more, the spinner stops after a fixed 500 ms regardless of whether
                // the data has arrived.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layout.setRefreshing(false);
                    }
                }, 500);
            }
        });
        layout.setRefreshStyle(Constants.pullrefreshViewType);
        setScrollLisener(layout);
    }

    private void setScrollLisener(PullRefreshLayout layout) {
        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The refresh gesture is enabled only while the first attached child is not
                // shifted above the list's top. For example, a top of -40 after scrolling disables
                // it, and an empty list keeps the default of 0, which enables it.
                int firstItemTop = 0;
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    firstItemTop = recyclerView.getChildAt(0).getTop();
                }
                layout.setEnabled(firstItemTop >= 0);

            }
        });
    }


    @Override
    public void getRecordsSucess(List<ClearDTO> dtoList) {
        // Setting this flag lets onResume reload page 1 on every later return to the screen.
        isNotFirst = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only ClearItem entries are removed, and only for page 1. For later pages the new
                // items are appended after the existing ones.
                if (page == 1) {
                    mAdapter.remove(ClearItem.class);
                }
                // An empty or null list leaves both the items and the two layouts untouched. That
                // case is handled by getRecordsNull.
                if (!ListUtil.isEmpty(dtoList)) {
                    ll_item1.setVisibility(View.VISIBLE);
                    ll_item2.setVisibility(View.GONE);
                    for (ClearDTO dto : dtoList) {
                        ClearItem clearItem = new ClearItem(dto, mEvent);
                        // Items are added with the flag false, and the adapter is then refreshed
                        // once after the loop with notifyDataSetChanged.
                        mAdapter.addItem(clearItem, false);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void getRecordsNull() {
        isNotFirst = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On page 1 an empty result clears the list and shows the empty layout. On later
                // pages the existing items and layouts stay as they are, while page keeps its
                // advanced value.
                if (page == 1) {
                    mAdapter.remove(ClearItem.class);
                }
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                        if (page == 1) {
                            ll_item1.setVisibility(View.GONE);
                            ll_item2.setVisibility(View.VISIBLE);
                        }
                    }
                });

            }
        });
    }


    @Override
    public void showLoading(String msg) {
        if (msg == null) showLoadingView(msg);
        else {
            this.showLoadingView(msg);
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
        return R.layout.device_watermeter_activity;
    }

    @Override
    protected String getStatusBarClolor() {
        return "blue";
    }
}
