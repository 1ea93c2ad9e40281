/*
 * Robolectric tests for the after-sales detail screen. The first test goes from the list into a
 * detail, then into the handle screen, submits a handling note, and checks that the detail view,
 * the server record and the list all change. The second builds details straight from
 * AfterServiceDTO extras and checks which state and type labels appear and whether the submit
 * button shows.
 */
package com.service.cmsh.moudles.user.afterservice.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.service.cmsh.R;
import com.service.cmsh.TestSupport;
import com.service.cmsh.moudles.user.Rows;
import com.service.cmsh.moudles.user.afterservice.AfterServiceActivity;
import com.service.cmsh.moudles.user.afterservice.bean.AfterServiceDTO;
import com.service.cmsh.moudles.user.afterservice.handle.ServiceHandleActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ServiceDetailActivityTest {

    /** State, type, handler, handling, button shown. */
    private static String shown(Activity a) {
        // Joins four labels with "|" and appends whether the submit button shows; empty handler
        // and handling text leave bars side by side, as in "未处理|故障保修|||true".
        String s = "";
        for (int id : new int[]{R.id.txt_state, R.id.rl_it3_txt, R.id.rl_it5_txt, R.id.rl_it7_txt}) {
            s += ((TextView) a.findViewById(id)).getText() + "|";
        }
        // isShown is true only when the button and all its ancestors are visible and attached.
        return s + a.findViewById(R.id.btn_submit).isShown();
    }

    @Test
    public void handlingIsSavedAndShown() throws Exception {
        // rec is read again after the handling, so the test relies on it being the server's own
        // record object and seeing the server's edits.
        JSONObject rec = TestSupport.server().list("afterServices").getJSONObject(0);
        TestSupport.login("13800000001", "123456");
        // The controller is kept so the list can be paused, stopped and later resumed within the
        // same activity.
        ActivityController<AfterServiceActivity> list = Robolectric.buildActivity(AfterServiceActivity.class).setup();
        TestSupport.waitFor(() -> Rows.count(list.get()) == 2);
        Rows.list(list.get()).getChildAt(0).performClick();
        Activity detail = Robolectric.buildActivity(ServiceDetailActivity.class,
                shadowOf(list.pause().stop().get()).getNextStartedActivity()).setup().get();
        assertEquals("未处理|故障保修|||true", shown(detail));

        detail.findViewById(R.id.btn_submit).performClick();
        Activity handle = Robolectric.buildActivity(ServiceHandleActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ((EditText) handle.findViewById(R.id.et_content)).setText("已校准");
        handle.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitFor(handle::isFinishing);
        // The detail screen updates in place after the handle screen finishes, and a handled
        // record hides the submit button.
        assertEquals("已处理|故障保修|||false", shown(detail));
        // Status, handler nickname and note are joined into one string: "1", then the logged-in
        // nickname, then the note typed above.
        assertEquals("1张工已校准", rec.get("status") + "" + rec.get("handleNickname") + rec.get("handleDesc"));

        // After resuming, the list shows one row, so the now-handled record drops out under the
        // list's current filter.
        list.start().resume();
        TestSupport.waitFor(() -> Rows.count(list.get()) == 1);
    }

    @Test
    public void labelsFollowStatusAndType() {
        // The same Intent is reused; each putExtra replaces the previous DTO under the same key
        // before the next activity is built.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ServiceDetailActivity.class);
        Activity a = Robolectric.buildActivity(ServiceDetailActivity.class, i.putExtra("afterServiceDTO",
                new AfterServiceDTO(7, "漏水", "05-01", "05-02", "已修好", "qq1234", "1", "2", "李工"))).setup().get();
        // Across the four DTOs, the expected lines cover padded, null and unmatched codes. Only
        // this first case reaches the feedback label, and in every case shown a handled state goes
        // with a hidden submit button.
        assertEquals("已处理|意见反馈|李工|已修好|false", shown(a));
        a = Robolectric.buildActivity(ServiceDetailActivity.class, i.putExtra("afterServiceDTO",
                new AfterServiceDTO(8, "咨询", "05-01", null, null, "139", " 5 ", " 9 ", null))).setup().get();
        assertEquals("未处理|业务咨询|||true", shown(a));
        a = Robolectric.buildActivity(ServiceDetailActivity.class, i.putExtra("afterServiceDTO",
                new AfterServiceDTO(9, "漏水", "05-01", "05-02", "已修好", "139", " 1 ", null, "李工"))).setup().get();
        assertEquals("已处理|业务咨询|李工|已修好|false", shown(a));
        a = Robolectric.buildActivity(ServiceDetailActivity.class, i.putExtra("afterServiceDTO",
                new AfterServiceDTO(10, "咨询", "05-01", null, null, "139", null, "0", null))).setup().get();
        assertEquals("未处理|业务咨询|||true", shown(a));
    }
}
