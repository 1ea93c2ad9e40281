/*
 * Screen that lists device fee deduction records page by page, optionally filtered by a phone
 * string typed into a search box. The fields page, pageSize and phone are shared state: every load
 * passes them to the presenter's getRecords, and the callbacks getRecordsSucess and getRecordsNull
 * read page to decide whether to replace or append. Pull-to-refresh, search, clearing the search
 * and returning to the screen reset page to 1, while load-more increments it. Each of these
 * changes page before it requests data, so the result lands on the right page.
 */
package com.service.cmsh.moudles.fee.koufeihistrory;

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
import com.service.cmsh.moudles.fee.koufeihistrory.bean.KoufeiHistroryDTO;
import com.service.cmsh.moudles.fee.koufeihistrory.item.KoufeiItem;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.Iterator;
import java.util.List;

public class KoufeiActivity extends BaseActivity<KoufeiPresent> implements IKoufeiHistroryView {

    private static final String TAG = "KoufeiActivity";
    private BaseAdapter mAdapter;
    private PullLoadMoreRecyclerView mRecyclerView;
    /**
     * One-based page number. The result callbacks clear the list only when it is 1, so it must be
     * set before each request is issued.
     */
    int page = 1;
    int pageSize = 10;
    ImageView seach_arrow;
    TextView seach_txt;
    /**
     * Starts empty and is reset to empty by the delete icon; a search replaces it with the parsed
     * input text.
     */
    String phone = "";

    @Override
    protected KoufeiPresent getPresenter() {
        return new KoufeiPresent(this);
    }

    @Override
    protected void setTitleBar() {
        setMyTitleBar3("blue", true, "", null, "设备扣费记录", false, "", null, false, null);
    }

    private void log(String msg) {
        Log.d(TAG, msg);
    }

    @Override
    protected void initView() {
        // Must run before initPullRefreshLayout, because setScrollLisener attaches to
        // mRecyclerView.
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
     * Any exception thrown while starting the request is swallowed, so the list simply stays as it
     * is.
     */
    private void getDataNet() {
        try {
            mPresenter.getRecords(page, pageSize, phone);
        } catch (Exception e) {
        }
    }

    /**
     * Set by either result callback, so onResume reloads only after at least one response has
     * arrived and does not duplicate the first request.
     */
    boolean isNotFirst = false;

    @Override
    public void onResume() {
        super.onResume();
        if (isNotFirst) {
            // Reloads from page 1 with the current phone value.
            page = 1;
            getDataNet();
        }
    }

    /**
     * 列表项事件回调接口
     */
    private ItemEvent mEvent = (eventType, obj, view, position) -> {
        // The cast holds because mEvent is only handed to KoufeiItem instances built from
        // KoufeiHistroryDTO in getRecordsSucess.
        log("dto=====" + ((KoufeiHistroryDTO) obj).toString());
        switch (eventType) {
            case KoufeiItem.EVENT_TYPE1:
                // Repeated taps within the base class's fast-click window show a toast and do
                // nothing else.
                if (isFastClick()) {
                    showToast("操作太频繁啦~");
                    return;
                } else {
                    log("点击事件10001=====");

                    log("eventType==" + eventType);
                    log("obj==" + obj.toString());
                    log("position==" + position);
                }

                break;
        }
    };

    View gray_layout;

    private ImageView ivDelete; //删除

    private EditText etInput;   //带删除的文本框

    private PopupWindow popupwindow;


    private void initSearchView() {
        //添加TextWatch监听
        etInput = findViewById(R.id.search_et_input);
        ivDelete = findViewById(R.id.search_iv_delete);
        etInput.addTextChangedListener(new EditChangedListener());

        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search, but returning true consumes
                // every editor action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    notifyStartSearching();
                }
                return true;
            }
        });
        //设置监听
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

    private void notifyStartSearching() {
        // Resetting page first makes the callbacks replace the list with the new filter's first
        // page instead of appending to old results.
        page = 1;
        phone = StringUtil.parseStr(etInput.getText().toString());
        getData();
        //hide software keyboard
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks the input method to hide the keyboard after the search is issued.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 监听文本改变
     */
    private class EditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The delete icon is shown whenever the box holds any text and hidden once it is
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


    LinearLayout ll_item1;
    LinearLayout ll_item2;

    private void initRecyclerView() {
        mRecyclerView = mRootView.findViewById(R.id.device_recycler);
        mAdapter = new BaseAdapter();
        mRecyclerView.setLinearLayout();
        // The list's own pull refresh is off because the enclosing PullRefreshLayout handles
        // refresh; the list handles only push-to-load-more.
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
                // Incremented before the request so the presenter fetches the next page and the
                // callbacks append rather than replace.
                page++;
                getData();
                // The footer is closed after a fixed 500 ms, independent of when the response
                // arrives.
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

    private void initPullRefreshLayout() {
        final PullRefreshLayout layout = mRootView.findViewById(R.id.swipeRefreshLayout);
        // listen refresh event
        layout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at the first page with the current phone value.
                page = 1;
                getData();
                // finish refresh after a short delay
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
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

        // Keeps the outer refresh layout from starting while the inner list is scrolled down.
        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                /**
                 * 判断RecyclerView是不是处于顶部
                 * 如果是启用刷新布局 否则禁用
                 */
                int firstItemTop = 0;


                //当前列表不为空的时候，并且getChildCount 的第一个item的顶部大于等于0的时候说明已经到顶部
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    firstItemTop = recyclerView.getChildAt(0).getTop();
                }
                // The outer refresh is enabled only when the first visible child's top is at 0 or
                // below it on screen, meaning the list is at its top. An empty list keeps
                // firstItemTop 0, which also counts as the top.
                layout.setEnabled(firstItemTop >= 0);
            }
        });
    }


    @Override
    public void getRecordsSucess(List<KoufeiHistroryDTO> dtoList) {
        isNotFirst = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On the first page, the previous KoufeiItem rows are removed so the response
                // replaces them.
                if (page == 1) {
                    mAdapter.remove(KoufeiItem.class);
                }
                // An empty later page changes nothing, so already loaded rows and the current
                // visibility of ll_item1 and ll_item2 stay as they are.
                if (!ListUtil.isEmpty(dtoList)) {
                    ll_item1.setVisibility(View.VISIBLE);
                    ll_item2.setVisibility(View.GONE);

                    Iterator<KoufeiHistroryDTO> it = dtoList.iterator();
                    while (it.hasNext()) {
                        KoufeiHistroryDTO dto = it.next();
                        KoufeiItem item = new KoufeiItem(dto, mEvent);
                        // Items are added without individual notifications, and one
                        // notifyDataSetChanged refreshes the whole list afterwards.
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
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null result on page 1 clears the list and switches from ll_item1 to ll_item2;
                // on later pages only a redraw is requested and the loaded rows remain.
                if (page == 1) {
                    mAdapter.remove(KoufeiItem.class);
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
        return R.layout.fee_koufeihistory_activity;
    }

    /**
     * Matches the blue title bar set in setTitleBar.
     */
    @Override
    protected String getStatusBarClolor() {
        return "blue";
    }
}
