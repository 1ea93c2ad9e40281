/*
 * Checks the pay history list. Each row shows phone, amount, order, device, state and pay type,
 * and a search can match a device number or part of a phone.
 */
package com.service.cmsh.moudles.fee.payhistory;

import static com.service.cmsh.moudles.fee.FeeTests.text;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.service.cmsh.R;
import com.service.cmsh.TestSupport;
import com.service.cmsh.moudles.fee.FeeTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayHistoryActivityTest {

	@Test
	public void recordsShowStateAndPayTypeAndSearchByUserOrDeviceNarrows() throws Exception {
		TestSupport.server();
		TestSupport.login("13800000001", "123456");
		PayHistoryActivity a = Robolectric.buildActivity(PayHistoryActivity.class).setup().get();
		RecyclerView rv = FeeTests.list(a);
		// More than one child view is required because row 1 is read next.
		TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 3 && rv.getChildCount() > 1);
		assertEquals("13912345678 ¥50.0 T001 DS001 已完成 微信", text(rv, 0, R.id.txt_qq, R.id.rl_it22_txt,
				R.id.rl_it2_txt, R.id.rl_it3_txt, R.id.txt_state, R.id.rl_it7_txt));
		assertEquals("待支付 支付宝", text(rv, 1, R.id.txt_state, R.id.rl_it7_txt));

		FeeTests.search(a, "DS002");
		// DS002 leaves a single row; only the count is checked before the next search replaces it.
		TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 1);
		FeeTests.search(a, "139");
		// 139 matches two rows. The second is DS003, whose state and pay type are 已取消 and 现金.
		TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 2 && rv.getChildCount() == 2);
		assertEquals("DS003 已取消 现金", text(rv, 1, R.id.rl_it3_txt, R.id.txt_state, R.id.rl_it7_txt));
	}
}
