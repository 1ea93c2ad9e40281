/*
 * Checks that after scrolling to a second page and returning, WatermeterActivity shows page one
 * again with SB0001 first.
 */
package com.service.cmsh.moudles.device.watermeter;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.service.cmsh.R;
import com.service.cmsh.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WatermeterActivityTest {

    @Test
    public void scrollingToTheEndAppendsTheSecondPageAndReturningReloadsTheFirst() throws Exception {
        RecyclerView rv = TestSupport.returnReloadsPageOne("watermeters", WatermeterActivity.class);
        // Lays out again because the reload replaced the row views; child 0 would otherwise be
        // stale or missing.
        rv.layout(0, 0, 480, 800);
        assertEquals("编号：SB0001", ((TextView) rv.getChildAt(0).findViewById(R.id.txt_title)).getText().toString());
    }
}
