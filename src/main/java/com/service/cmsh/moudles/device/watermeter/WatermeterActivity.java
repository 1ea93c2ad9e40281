package com.service.cmsh.moudles.device.watermeter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.baoyz.widget.PullRefreshLayout;
import com.service.cmsh.R;
import com.service.cmsh.base.BaseActivity;
import com.service.cmsh.common.list.BaseAdapter;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.moudles.device.watermeter.bean.WatermeterDTO;
import com.service.cmsh.moudles.device.watermeter.item.WatermeterItem;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.List;

/**
 * 水表管理：按手机号查询的分页列表，第1页替换列表，其后的页追加
 */
public class WatermeterActivity extends BaseActivity<WatermeterPresent> implements IWatermeterView {
    private PullLoadMoreRecyclerView mRecyclerView;
    private BaseAdapter mAdapter = new BaseAdapter();
    View ll_item1, ll_item2;
    int page = 1;
    int pageSize = 10;
    String phone = "";

    @Override
    protected WatermeterPresent getPresenter() {
        return new WatermeterPresent(this);
    }

    @Override
    protected void setTitleBar() {
        setMyTitleBar3("blue", true, "", null, "水表管理", false, "", null, false, null);
    }

    @Override
    protected void initView() {
        ll_item1 = findViewById(R.id.ll_item1);
        ll_item2 = findViewById(R.id.ll_item2);
        mRecyclerView = findViewById(R.id.device_recycler);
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
                mRecyclerView.postDelayed(() -> mRecyclerView.setPullLoadMoreCompleted(), 500);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        PullRefreshLayout layout = findViewById(R.id.swipeRefreshLayout);
        layout.setOnRefreshListener((PullRefreshLayout.OnRefreshListener) () -> {
            page = 1;
            getData();
            layout.postDelayed(() -> layout.setRefreshing(false), 500);
        });

        EditText etInput = findViewById(R.id.search_et_input);
        View ivDelete = findViewById(R.id.search_iv_delete);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ivDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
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
    protected void getData() {
        mPresenter.getRecords(page, pageSize, phone);
    }

    @Override
    public void getRecordsSucess(List<WatermeterDTO> dtoList) {
        if (page == 1) {
            mAdapter.remove(WatermeterItem.class);
        }
        ll_item1.setVisibility(View.VISIBLE);
        ll_item2.setVisibility(View.GONE);
        for (WatermeterDTO dto : dtoList) {
            mAdapter.addItem(new WatermeterItem(dto), false);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getRecordsNull() {
        if (page == 1) {
            mAdapter.remove(WatermeterItem.class);
            mAdapter.notifyDataSetChanged();
            ll_item1.setVisibility(View.GONE);
            ll_item2.setVisibility(View.VISIBLE);
        }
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
        return R.layout.device_watermeter_activity;
    }

    @Override
    protected String getStatusBarClolor() {
        return "blue";
    }
}
