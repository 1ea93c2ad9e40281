/*
 * Tests ClearActivity against a fresh StandInServer after logging in. It covers searching by
 * phone, opening a row's monitor and edit screens, and reloading page one on return. setUp waits
 * until the list holds the two seeded rows, then lays out the RecyclerView. Row views only exist
 * after layout, and text reads from them.
 */
package com.service.cmsh.moudles.device.clear;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.service.cmsh.R;
import com.service.cmsh.TestSupport;
import com.service.cmsh.moudles.device.clear.edit.ClearEditActivity;
import com.service.cmsh.moudles.device.clear.monitor.ClearMonitorActivity;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClearActivityTest {
    /**
     * Kept as a controller so tests can drive the list's lifecycle: stopped while the edit screen
     * is open, resumed afterwards.
     */
    ActivityController<ClearActivity> list;
    RecyclerView rv;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.login("13800000001", "123456");
        list = Robolectric.buildActivity(ClearActivity.class).setup();
        rv = ((PullLoadMoreRecyclerView) list.get().findViewById(R.id.device_recycler)).getRecyclerView();
        // waitFor keeps idling the main looper, where the HTTP callbacks arrive, until the adapter
        // holds both rows.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // Measuring and laying out at 480 by 800 creates the row views; without it getChildAt(0)
        // returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
    }

    private String text(int id) {
        // Reads the first laid-out row, so callers must lay out again after the data changes.
        return ((TextView) rv.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void phoneSearchNarrowsTheListAndARowShowsItsLiveData() {
        EditText et = list.get().findViewById(R.id.search_et_input);
        et.setText("13900000001");
        // Sends the keyboard's search action the way the IME would, submitting the typed phone.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // Lays out again so that child 0 shows the narrowed result and not the old first row.
        rv.layout(0, 0, 480, 800);
        assertEquals("编号：JS0001", text(R.id.txt_title));
        assertEquals("品牌：清泉\n地址：幸福小区1栋101\n状态：在线", text(R.id.txt_info));

        // Robolectric records the intent this click starts but does not launch it. The test
        // therefore builds ClearMonitorActivity from that intent by hand.
        rv.getChildAt(0).findViewById(R.id.btn_monitor).performClick();
        LinearLayout data = Robolectric.buildActivity(ClearMonitorActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get().findViewById(R.id.ll_data);
        // The monitor screen loads its readings asynchronously; three data rows are expected for
        // this device.
        TestSupport.waitFor(() -> data.getChildCount() == 3);
        assertEquals("进水TDS：120ppm", ((TextView) data.getChildAt(0)).getText().toString());
    }

    @Test
    public void savedEditShowsInTheListOnResume() {
        rv.getChildAt(0).findViewById(R.id.btn_edit).performClick();
        ClearEditActivity edit = Robolectric.buildActivity(ClearEditActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        // Moves the list through pause and stop, as the platform would while the edit screen
        // covers it, so the later restart runs its resume path.
        list.pause().stop();
        EditText address = edit.findViewById(R.id.et_address);
        assertEquals("幸福小区1栋101", address.getText().toString());
        address.setText("幸福小区3栋301");
        edit.findViewById(R.id.txt_right).performClick();
        // The edit screen finishes itself once the save request succeeds, and the toast confirms
        // the save.
        TestSupport.waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        list.restart().start().resume();
        TestSupport.waitFor(() -> {
            // Layout is redone on every poll because the reload replaces the row views. The loop
            // ends once row 0 shows the new address.
            rv.layout(0, 0, 480, 800);
            return text(R.id.txt_info).contains("地址：幸福小区3栋301");
        });
    }

    @Test
    public void returningAfterASecondPageShowsPageOneOnce() throws Exception {
        // Uses the shared page-one reload check on the clears table.
        TestSupport.returnReloadsPageOne("clears", ClearActivity.class);
    }
}
