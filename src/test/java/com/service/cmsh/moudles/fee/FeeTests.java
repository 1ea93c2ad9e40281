/*
 * Helpers for the fee screen tests: finding a screen's list, reading texts from a laid-out row,
 * and submitting a search.
 */
package com.service.cmsh.moudles.fee;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.service.cmsh.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

/** Helpers of the fee list tests. */
public final class FeeTests {

	/**
	 * The list widget wraps a RecyclerView; tests read item counts and rows from the inner view.
	 */
	public static RecyclerView list(Activity a) {
		return ((PullLoadMoreRecyclerView) a.findViewById(R.id.device_recycler)).getRecyclerView();
	}

	/** The texts of a shown row's views, joined by spaces. */
	public static String text(RecyclerView rv, int position, int... ids) {
		StringBuilder sb = new StringBuilder();
		for (int id : ids) {
			// position indexes laid-out child views, not adapter items, so the row must be on
			// screen. Every id must name a TextView.
			sb.append(sb.length() > 0 ? " " : "").append(((TextView) rv.getChildAt(position).findViewById(id)).getText());
		}
		return sb.toString();
	}

	public static void search(Activity a, String text) {
		EditText et = a.findViewById(R.id.search_et_input);
		et.setText(text);
		// Triggers the search the same way the keyboard's search key does.
		et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}
}
