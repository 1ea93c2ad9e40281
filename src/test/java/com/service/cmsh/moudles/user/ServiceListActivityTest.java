/*
 * Robolectric tests checking that four list screens each show only their own kind of record after
 * login: install orders, repair orders, feedback and complaints. Rows load after setup() returns,
 * so each check waits until the adapter count and the first row reach the expected values. Rows
 * are compared as "title|state|lines" strings built by Rows.
 */
package com.service.cmsh.moudles.user;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.service.cmsh.R;
import com.service.cmsh.TestSupport;
import com.service.cmsh.moudles.user.advise.AdviseActivity;
import com.service.cmsh.moudles.user.complain.ComplainActivity;
import com.service.cmsh.moudles.user.install.InstallActivity;
import com.service.cmsh.moudles.user.repair.RepairActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceListActivityTest {

    @Test
    public void installAndRepairListTheirOwnOrdersAndSearchNarrows() throws Exception {
        TestSupport.server();
        TestSupport.login("13800000001", "123456");
        InstallActivity install = Robolectric.buildActivity(InstallActivity.class).setup().get();
        TestSupport.waitFor(() -> Rows.count(install) == 1);
        // The third field joins the row's detail lines with newlines, so one string checks the
        // address, time and engineer lines together.
        assertEquals("王芳 13911112222|已派单|地址：幸福路8号\n申请时间：2024-05-01\n工程师：张工", Rows.row(install, 0));

        RepairActivity repair = Robolectric.buildActivity(RepairActivity.class).setup().get();
        // The count and the first row are checked in one wait, so the row is read only once the
        // list holds the expected orders.
        TestSupport.waitFor(() -> Rows.count(repair) == 2 && Rows.row(repair, 0).startsWith("赵敏 13655556666|待派单|"));
        assertEquals("维修工单", ((TextView) repair.findViewById(R.id.txt_title)).getText().toString());
        // The search text is part of a phone number in a row title; only one repair row matches
        // it.
        Rows.search(repair, "1357");
        TestSupport.waitFor(() -> Rows.count(repair) == 1 && Rows.row(repair, 0).startsWith("钱进 13577778888|已完成|"));
    }

    @Test
    public void feedbackAndComplaintsAreListedApart() throws Exception {
        TestSupport.server();
        TestSupport.login("13800000001", "123456");
        AdviseActivity advise = Robolectric.buildActivity(AdviseActivity.class).setup().get();
        TestSupport.waitFor(() -> Rows.count(advise) == 2);
        // Index 1 is the second row; feedback rows show a submit time, content and handling result
        // instead of an address.
        assertEquals("吴刚 13800112233|已处理|提交时间：2024-04-30\n内容：停水请通知\n处理结果：已采纳", Rows.row(advise, 1));

        ComplainActivity complain = Robolectric.buildActivity(ComplainActivity.class).setup().get();
        // Complaints come from a different collection than feedback, so this screen shows only the
        // one unhandled complaint.
        TestSupport.waitFor(() -> Rows.count(complain) == 1 && Rows.row(complain, 0).startsWith("周杰 13698760000|未处理|"));
    }
}
