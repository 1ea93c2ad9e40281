/*
 * Checks the device account list. Balances show two decimals, a phone search narrows the rows, and
 * a device number without a match shows the empty view.
 */
package com.service.cmsh.moudles.fee.deviceaccount;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.service.cmsh.R;
import com.service.cmsh.TestSupport;
import com.service.cmsh.moudles.fee.FeeTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceAccoutActivityTest {

	@Test
	public void balancesShowTwoDecimalsAreFoundByPhoneAndNoMatchShowsEmptyView() throws Exception {
		TestSupport.server();
		TestSupport.login("13800000001", "123456");
		DeviceAccoutActivity a = Robolectric.buildActivity(DeviceAccoutActivity.class).setup().get();
		RecyclerView rv = FeeTests.list(a);
		// Waits for both adapter items and child views, because text reads laid-out children and
		// row 2 must exist.
		TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 3 && rv.getChildCount() == 3);
		assertEquals("DS001 12.50", FeeTests.text(rv, 0, R.id.txt_qq, R.id.txt_money));
		assertEquals("DS003 3.46", FeeTests.text(rv, 2, R.id.txt_qq, R.id.txt_money));

		// Of the three rows, two match this phone, and DS003 stays in second place.
		FeeTests.search(a, "13912345678");
		TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 2 && rv.getChildCount() == 2);
		assertEquals("DS003 3.46", FeeTests.text(rv, 1, R.id.txt_qq, R.id.txt_money));

		// No row matches DS013. The screen must swap to ll_item2 and empty its adapter rather than
		// keep the previous two rows.
		FeeTests.search(a, "DS013");
		TestSupport.waitFor(() -> a.findViewById(R.id.ll_item2).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, a.findViewById(R.id.ll_item1).getVisibility());
		assertEquals(0, rv.getAdapter().getItemCount());
	}
}
