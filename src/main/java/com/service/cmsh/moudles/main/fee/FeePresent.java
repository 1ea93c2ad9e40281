/*
 * The presenter for the fee tab: it keeps the context it is given, supplies a new FeeModel and
 * makes no requests.
 */
package com.service.cmsh.moudles.main.fee;

import android.content.Context;

import com.service.cmsh.base.BasePresenter;

public class FeePresent extends BasePresenter<FeeFragment, FeeModel> {
	private Context mContext;

	public FeePresent(Context context) {
		this.mContext = context;
	}

	@Override
	protected FeeModel getModel() {
		return new FeeModel();
	}
}
