/*
 * Tests KoufeiActivity. It checks how deduction record rows are formatted, that the screen sends
 * the user to login when no token was saved, and that page one reloads on return.
 */
package com.service.cmsh.moudles.fee.koufeihistrory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.service.cmsh.R;
import com.service.cmsh.TestSupport;
import com.service.cmsh.moudles.fee.FeeTests;
import com.service.cmsh.moudles.me.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KoufeiActivityTest {

	@Test
	public void recordsShowUnitPriceAndTotalUse() throws Exception {
		TestSupport.server();
		TestSupport.login("13800000001", "123456");
		KoufeiActivity a = Robolectric.buildActivity(KoufeiActivity.class).setup().get();
		RecyclerView rv = FeeTests.list(a);
		TestSupport.waitFor(() -> rv.getChildCount() == 2);
		// The six views are joined with spaces: device, phone, period, unit price with 元/L, usage
		// in L, and total with ¥. Here 0.5 × 120 = 60.0.
		assertEquals("DS001 13912345678 2024-03-01 至 2024-03-31 0.5元/L 120L ¥60.0", FeeTests.text(rv, 0, R.id.txt_qq,
				R.id.rl_it2_txt, R.id.rl_it3_txt, R.id.rl_it4_txt, R.id.rl_it5_txt, R.id.rl_it22_txt));
		// The second row checks a whole-number price and a fractional volume.
		assertEquals("3元/L 4.1L", FeeTests.text(rv, 1, R.id.rl_it4_txt, R.id.rl_it5_txt));
	}

	@Test
	public void expiredLoginGoesToLogin() {
		// No login call, so no token is saved before the screen sends its request.
		TestSupport.server();
		KoufeiActivity a = Robolectric.buildActivity(KoufeiActivity.class).setup().get();
		TestSupport.waitFor(a::isFinishing);
		// The screen must show this toast, finish, and start LoginActivity.
		assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void returningAfterASecondPageShowsPageOneOnce() throws Exception {
		TestSupport.returnReloadsPageOne("feeKoufeiHistory", KoufeiActivity.class);
	}
}
