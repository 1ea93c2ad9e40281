/*
 * Paged list page filtered by phone number. Subclasses supply the presenter, the title bar,
 * newItem and a getData that queries with the protected page, pageSize and phone fields. Scrolling
 * to the end raises page and reloads. Pull-to-refresh, a search, clearing the search and every
 * resume after the first result reset page to 1. Results come back through getRecordsSucess or
 * getRecordsNull, which clear the list on page 1, append otherwise, and switch between the list
 * view and the empty view.
 */
package com.service.cmsh.common.list;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.baoyz.widget.PullRefreshLayout;
import com.service.cmsh.R;
import com.service.cmsh.base.BaseActivity;
import com.service.cmsh.base.BasePresenter;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.config.Constants;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.List;

/**
 * 按手机号查询的分页列表(同净水器、扣费记录页)：第1页替换列表，其后的页追加；子类在getData中用page、pageSize、phone查询
 */
public abstract class PageListActivity<P extends BasePresenter, T> extends BaseActivity<P> implements IPageListView<T> {
    private PullLoadMoreRecyclerView mRecyclerView;
    private final BaseAdapter mAdapter = new BaseAdapter();
    /**
     * ll_item1 holds the list and ll_item2 the empty view; only one of them is visible at a time.
     */
    View ll_item1, ll_item2;
    protected int page = 1;
    protected int pageSize = 10;
    protected String phone = "";
    /**
     * Becomes true once any result has arrived, so onResume skips the first resume, while the
     * getData from onCreate is still running.
     */
    boolean isNotFirst = false;

    protected abstract BaseItem<T, ?> newItem(T dto);

    @Override
    protected void initView() {
        ll_item1 = findViewById(R.id.ll_item1);
        ll_item2 = findViewById(R.id.ll_item2);
        mRecyclerView = findViewById(R.id.device_recycler);
        mRecyclerView.setLinearLayout();
        // Only the outer PullRefreshLayout handles pull-to-refresh; this view only loads more.
        mRecyclerView.setPullRefreshEnable(false);
        mRecyclerView.setFooterViewText("加载中...");
        mRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // page is raised before getData so the subclass queries the next page. The footer
                // is hidden after a fixed 500 ms, however long the reply takes.
                page++;
                getData();
                mRecyclerView.postDelayed(mRecyclerView::setPullLoadMoreCompleted, 500);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        PullRefreshLayout layout = findViewById(R.id.swipeRefreshLayout);
        layout.setOnRefreshListener((PullRefreshLayout.OnRefreshListener) () -> {
            // Returns to the first page so the reply replaces the list; the spinner is stopped
            // after 500 ms.
            page = 1;
            getData();
            layout.postDelayed(() -> layout.setRefreshing(false), 500);
        });
        layout.setRefreshStyle(Constants.pullrefreshViewType);
        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // 列表在顶部时才可下拉刷新
                layout.setEnabled(rv.getChildCount() == 0 || rv.getChildAt(0).getTop() >= 0);
            }
        });

        EditText etInput = findViewById(R.id.search_et_input);
        ImageView ivDelete = findViewById(R.id.search_iv_delete);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete icon is shown only while there is text.
                ivDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                page = 1;
                // A new search starts at page 1 with the typed number passed through
                // StringUtil.parseStr.
                phone = StringUtil.parseStr(etInput.getText().toString());
                getData();
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
            // Returning true consumes every editor action, not only search.
            return true;
        });
        ivDelete.setOnClickListener(v -> {
            // Clearing resets the filter to an empty phone number and reloads the first page.
            phone = "";
            etInput.setText("");
            page = 1;
            getData();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isNotFirst) {
            page = 1;
            getData();
        }
    }

    @Override
    public void getRecordsSucess(List<T> dtoList) {
        isNotFirst = true;
        if (page == 1) {
            // On page 1 every item is removed, since all items are BaseItem instances; later pages
            // are appended after the existing items.
            mAdapter.remove(BaseItem.class);
        }
        ll_item1.setVisibility(View.VISIBLE);
        ll_item2.setVisibility(View.GONE);
        for (T dto : dtoList) {
            mAdapter.addItem(newItem(dto), false);
        }
        // One full refresh after the batch, because addItem was called with notify set to false.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getRecordsNull() {
        isNotFirst = true;
        // Example: page 1 with no records shows the empty view. Page 3 with no records keeps the
        // current list and shows a toast, and page stays at 3.
        if (page == 1) {
            mAdapter.remove(BaseItem.class);
            ll_item1.setVisibility(View.GONE);
            ll_item2.setVisibility(View.VISIBLE);
        } else {
            showToast("没有更多数据了");
        }
        mAdapter.notifyDataSetChanged();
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
