package com.service.cmsh.moudles.device.watermeter;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.service.cmsh.R;
import com.service.cmsh.TestSupport;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WatermeterActivityTest {

    @Test
    public void scrollingToTheEndAppendsTheSecondPageAndReturningReloadsTheFirst() throws Exception {
        JSONArray meters = new JSONArray();
        for (int i = 1; i <= 12; i++) {
            meters.put(new JSONObject().put("serieNo", "SB" + i));
        }
        JSONObject user = new JSONObject().put("username", "13800000001").put("password", "123456");
        File data = File.createTempFile("meters", ".json");
        data.deleteOnExit();
        Files.writeString(data.toPath(), new JSONObject().put("watermeters", meters).put("users", new JSONArray().put(user)).toString());
        TestSupport.server(data.getPath());
        TestSupport.login("13800000001", "123456");

        ActivityController<WatermeterActivity> screen = Robolectric.buildActivity(WatermeterActivity.class).setup();
        WatermeterActivity a = screen.get();
        RecyclerView rv = ((PullLoadMoreRecyclerView) a.findViewById(R.id.device_recycler)).getRecyclerView();
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 10);
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        assertEquals("编号：SB1", ((TextView) rv.getChildAt(0).findViewById(R.id.txt_title)).getText().toString());

        rv.scrollBy(0, 10000);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 12);

        screen.pause().stop().restart().start().resume();
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 10);
    }
}
