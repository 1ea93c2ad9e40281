// Stand-in for the PullLoadMoreRecyclerView library: a RecyclerView with a "loading more" footer.
package com.wuxiaolong.pullloadmorerecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PullLoadMoreRecyclerView extends LinearLayout {

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    private final RecyclerView recyclerView;
    private final TextView footer;
    private PullLoadMoreListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pushRefreshEnable = true;
    private boolean loadingMore;

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(pad, pad, pad, pad);
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0 && atEnd()) {
                    loadMore();
                }
            }
        });
    }

    private boolean atEnd() {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (adapter == null || adapter.getItemCount() == 0 || !(lm instanceof LinearLayoutManager)) {
            return false;
        }
        int last = ((LinearLayoutManager) lm).findLastCompletelyVisibleItemPosition();
        return last == adapter.getItemCount() - 1;
    }

    private void loadMore() {
        if (!pushRefreshEnable || loadingMore || listener == null) {
            return;
        }
        loadingMore = true;
        footer.setVisibility(VISIBLE);
        listener.onLoadMore();
    }

    public void setLinearLayout() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPushRefreshEnable(boolean enable) {
        pushRefreshEnable = enable;
    }

    public boolean isLoadMore() {
        return loadingMore;
    }

    public void setFooterViewText(CharSequence text) {
        footer.setText(text);
    }

    public void setFooterViewTextColor(int colorResId) {
        footer.setTextColor(ContextCompat.getColor(getContext(), colorResId));
    }

    public void setFooterViewBackgroundColor(int colorResId) {
        footer.setBackgroundColor(ContextCompat.getColor(getContext(), colorResId));
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener l) {
        listener = l;
    }

    /** Ends a refresh or load-more: hides the footer and allows the next load. */
    public void setPullLoadMoreCompleted() {
        loadingMore = false;
        footer.setVisibility(GONE);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }
}
