/*
 * Tests WarnActivity. A phone search with no match must switch the screen to its empty view.
 * Returning after loading a second page must show only page one.
 */
package com.service.cmsh.moudles.device.warm;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.service.cmsh.R;
import com.service.cmsh.TestSupport;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WarnActivityTest {

    @Test
    public void aSearchWithoutMatchShowsTheEmptyView() throws Exception {
        TestSupport.server();
        TestSupport.login("13800000001", "123456");
        WarnActivity a = Robolectric.buildActivity(WarnActivity.class).setup().get();
        PullLoadMoreRecyclerView list = a.findViewById(R.id.device_recycler);
        // Two rows confirm the first page arrived before the search replaces it.
        TestSupport.waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() == 2);

        EditText et = a.findViewById(R.id.search_et_input);
        // The search must match no warn row, so the response is an empty list.
        et.setText("13911111111");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // ll_item2 becoming visible signals that the empty response was handled. At that point
        // ll_item1 must be gone and the adapter empty, not still holding the earlier two rows.
        TestSupport.waitFor(() -> a.findViewById(R.id.ll_item2).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.ll_item1).getVisibility());
        assertEquals(0, list.getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void returningAfterASecondPageShowsPageOneOnce() throws Exception {
        // Uses the shared page-one reload check on the warns table.
        TestSupport.returnReloadsPageOne("warns", WarnActivity.class);
    }
}
