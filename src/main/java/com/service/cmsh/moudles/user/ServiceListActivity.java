package com.service.cmsh.moudles.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baoyz.widget.PullRefreshLayout;
import com.service.cmsh.R;
import com.service.cmsh.base.BaseActivity;
import com.service.cmsh.common.list.BaseAdapter;
import com.service.cmsh.common.list.BaseItem;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.config.Constants;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.List;

/**
 * 工单、反馈共用的分页列表；page为1时替换列表，否则追加
 */
public abstract class ServiceListActivity<T> extends BaseActivity<ServiceListPresent> implements IServiceListView<T> {
    private PullLoadMoreRecyclerView mRecyclerView;
    private BaseAdapter mAdapter;
    LinearLayout ll_item1, ll_item2;
    protected int page = 1;
    protected int pageSize = 10;
    protected String phone = "";

    protected abstract String getTitleName();

    protected abstract BaseItem<T, ?> newItem(T dto);

    @Override
    protected ServiceListPresent getPresenter() {
        return new ServiceListPresent(this);
    }

    @Override
    protected void setTitleBar() {
        setMyTitleBar3("blue", true, "", null, getTitleName(), false, "", null, false, null);
    }

    @Override
    protected void initView() {
        ll_item1 = findViewById(R.id.ll_item1);
        ll_item2 = findViewById(R.id.ll_item2);
        mRecyclerView = findViewById(R.id.device_recycler);
        mAdapter = new BaseAdapter();
        mRecyclerView.setLinearLayout();
        mRecyclerView.setPullRefreshEnable(false);
        mRecyclerView.setFooterViewText("加载中...");
        mRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                page++;
                getData();
                mRecyclerView.postDelayed(mRecyclerView::setPullLoadMoreCompleted, 500);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        PullRefreshLayout layout = findViewById(R.id.swipeRefreshLayout);
        layout.setOnRefreshListener((PullRefreshLayout.OnRefreshListener) () -> {
            page = 1;
            getData();
            layout.postDelayed(() -> layout.setRefreshing(false), 500);
        });
        layout.setRefreshStyle(Constants.pullrefreshViewType);

        EditText etInput = findViewById(R.id.search_et_input);
        ImageView ivDelete = findViewById(R.id.search_iv_delete);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ivDelete.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                page = 1;
                phone = StringUtil.parseStr(etInput.getText().toString());
                getData();
            }
            return true;
        });
        ivDelete.setOnClickListener(v -> {
            phone = "";
            etInput.setText("");
        });
    }

    @Override
    public void getRecordsSucess(List<T> dtoList) {
        if (page == 1) {
            mAdapter.remove(BaseItem.class);
        }
        ll_item1.setVisibility(View.VISIBLE);
        ll_item2.setVisibility(View.GONE);
        for (T dto : dtoList) {
            mAdapter.addItem(newItem(dto), false);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getRecordsNull() {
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
    public void showLoading(String msg) {
        showLoadingView(msg);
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
        return R.layout.user_list_activity;
    }

    @Override
    protected String getStatusBarClolor() {
        return "blue";
    }
}
