/*
 * The fee tab of the home screen. initView makes this fragment the click listener for three tiles,
 * and onClick maps the id of the tapped tile to the screen it opens.
 */
package com.service.cmsh.moudles.main.fee;

import android.view.View;

import com.service.cmsh.R;
import com.service.cmsh.base.BaseFragment;
import com.service.cmsh.moudles.fee.deviceaccount.DeviceAccoutActivity;
import com.service.cmsh.moudles.fee.koufeihistrory.KoufeiActivity;
import com.service.cmsh.moudles.fee.payhistory.PayHistoryActivity;

/**
 * Home tab for fees: the tiles open recharge records, deduction records and device balances.
 */
public class FeeFragment extends BaseFragment<FeePresent> implements IFeeView, View.OnClickListener {

	@Override
	protected FeePresent getPresenter() {
		return new FeePresent(this.getActivity());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.main_fee_fragment;
	}

	@Override
	protected void initView() {
		// These ids must exist in main_fee_fragment; otherwise findViewById returns null and
		// setting the listener throws.
		mRootView.findViewById(R.id.ll_service_grid1).setOnClickListener(this);
		mRootView.findViewById(R.id.ll_service_grid2).setOnClickListener(this);
		mRootView.findViewById(R.id.ll_service_grid3).setOnClickListener(this);
	}

	@Override
	public void refreshView() {
		// the tiles show no counts
	}

	@Override
	public void onClick(View view) {
		// Grid 1 opens recharge records, grid 2 deduction records and grid 3 device balances; any
		// other id does nothing.
		switch (view.getId()) {
			case R.id.ll_service_grid1:
				readyGo(PayHistoryActivity.class);
				break;
			case R.id.ll_service_grid2:
				readyGo(KoufeiActivity.class);
				break;
			case R.id.ll_service_grid3:
				readyGo(DeviceAccoutActivity.class);
				break;
		}
	}

}
