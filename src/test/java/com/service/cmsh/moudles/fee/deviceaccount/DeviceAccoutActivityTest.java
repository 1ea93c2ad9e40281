package com.service.cmsh.moudles.fee.deviceaccount;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.service.cmsh.R;
import com.service.cmsh.TestSupport;
import com.service.cmsh.moudles.fee.FeeTests;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DeviceAccoutActivityTest {

	@Test
	public void balancesShowTwoDecimalsNextPageAppendsAndNoMatchShowsEmptyView() throws Exception {
		JSONArray records = new JSONArray();
		for (int i = 1; i <= 12; i++) {
			records.put(new JSONObject().put("serieNo", "DS" + i).put("accountMoney", i == 1 ? 3.456 : 12.5));
		}
		JSONObject user = new JSONObject().put("username", "13800000001").put("password", "123456");
		File data = File.createTempFile("fee", ".json");
		Files.writeString(data.toPath(), new JSONObject().put("feeDeviceAccout", records)
				.put("users", new JSONArray().put(user)).toString());
		TestSupport.server(data.getPath());
		TestSupport.login("13800000001", "123456");

		DeviceAccoutActivity a = Robolectric.buildActivity(DeviceAccoutActivity.class).setup().get();
		RecyclerView rv = FeeTests.list(a);
		TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 10 && rv.getChildCount() > 0);
		assertEquals("DS1 3.46", FeeTests.text(rv, 0, R.id.txt_qq, R.id.txt_money));
		assertEquals("12.50", FeeTests.text(rv, 1, R.id.txt_money));
		rv.scrollBy(0, 10000);
		TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 12);

		FeeTests.search(a, "DS13");
		TestSupport.waitFor(() -> a.findViewById(R.id.ll_item2).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, a.findViewById(R.id.ll_item1).getVisibility());
		assertEquals(0, rv.getAdapter().getItemCount());
	}
}
