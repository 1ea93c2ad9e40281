// Stand-in for the PullRefreshLayout library (com.baoyz.widget), built on SwipeRefreshLayout.
package com.baoyz.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class PullRefreshLayout extends SwipeRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private int refreshStyle;

    public PullRefreshLayout(Context context) {
        super(context);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(final OnRefreshListener l) {
        super.setOnRefreshListener(l == null ? null : l::onRefresh);
    }

    /** The style only changes the look of the spinner; the value is kept. */
    public void setRefreshStyle(int style) {
        refreshStyle = style;
    }

    public int getRefreshStyle() {
        return refreshStyle;
    }
}
