/*
 * Helpers that read a list screen through its PullLoadMoreRecyclerView. Each read lays out the
 * inner RecyclerView at a fixed 480 by 800 size, so the adapter's rows exist as child views.
 * search drives the search box the way the keyboard's search action would.
 */
package com.service.cmsh.moudles.user;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.service.cmsh.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

/** Test helper: a list screen's rows as shown, after a layout pass. */
public final class Rows {

    public static RecyclerView list(Activity a) {
        RecyclerView rv = ((PullLoadMoreRecyclerView) a.findViewById(R.id.device_recycler)).getRecyclerView();
        // Without a layout pass the RecyclerView may have no child views, and getChildAt would
        // return null; only rows that fit in the 800-pixel height can be read.
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    public static int count(Activity a) {
        // Counts adapter items rather than laid-out children, so rows below the fitted height
        // still count.
        return list(a).getAdapter().getItemCount();
    }

    /** Types text into the search box and presses search. */
    public static void search(Activity a, String text) {
        EditText input = a.findViewById(R.id.search_et_input);
        input.setText(text);
        // Sends IME_ACTION_SEARCH to the field, which reaches the screen's editor-action listener
        // as if the keyboard's search key were pressed.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Row i as "title|state|lines". */
    public static String row(Activity a, int i) {
        // i indexes laid-out children, so it matches the adapter position only for rows inside the
        // fitted area, counted from the top.
        View v = list(a).getChildAt(i);
        return ((TextView) v.findViewById(R.id.txt_qq)).getText() + "|" + ((TextView) v.findViewById(R.id.txt_state)).getText()
                + "|" + ((TextView) v.findViewById(R.id.rl_it2_txt)).getText();
    }
}
