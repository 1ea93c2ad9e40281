/*
 * Robolectric tests for the after-sales list: text search, the status drop-down, and the reload
 * when the user returns to the screen after paging.
 */
package com.service.cmsh.moudles.user.afterservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.service.cmsh.R;
import com.service.cmsh.TestSupport;
import com.service.cmsh.moudles.user.Rows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AfterServiceActivityTest {

    @Test
    public void searchAndStatusDropDownFilterTheList() throws Exception {
        TestSupport.server();
        TestSupport.login("13800000001", "123456");
        AfterServiceActivity a = Robolectric.buildActivity(AfterServiceActivity.class).setup().get();
        TestSupport.waitFor(() -> Rows.count(a) == 2);
        // For these rows the title is the phone number, and the lines hold the record number,
        // submit time and problem description.
        assertEquals("13912345678|未处理|编号：1\n提交时间：2024-05-06 09:12\n问题描述：水表不走", Rows.row(a, 0));

        Rows.search(a, "2057");
        // The search matches a row whose title starts with the typed digits, leaving one row.
        TestSupport.waitFor(() -> Rows.count(a) == 1 && Rows.row(a, 0).startsWith("20573318|"));

        a.findViewById(R.id.rl_state_select).performClick();
        // Picking the drop-down's second item must make ll_item2 visible, which marks that the
        // status filter took effect.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_txt_2).performClick();
        TestSupport.waitFor(() -> a.findViewById(R.id.ll_item2).getVisibility() == View.VISIBLE);

        // Clearing the search keeps the status filter, so only the single handled row remains.
        Rows.search(a, "");
        TestSupport.waitFor(() -> Rows.count(a) == 1 && Rows.row(a, 0).startsWith("13700001111|已处理|"));
    }

    @Test
    public void returningAfterASecondPageShowsPageOneOnce() throws Exception {
        // The "afterServices" collection name tells the shared helper which server list to page
        // through for this screen.
        TestSupport.returnReloadsPageOne("afterServices", AfterServiceActivity.class);
    }
}
