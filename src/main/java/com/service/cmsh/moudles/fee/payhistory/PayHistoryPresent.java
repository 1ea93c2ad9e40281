/*
 * Ties the shared paging presenter to the recharge history endpoint and DTO type, and supplies a
 * new model.
 */
package com.service.cmsh.moudles.fee.payhistory;

import android.content.Context;

import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.common.list.PageListPresent;
import com.service.cmsh.moudles.fee.payhistory.bean.PayHistroryDTO;

public class PayHistoryPresent extends PageListPresent<PayHistoryActivity, PayHistroryDTO, PayHistoryModel> {

	public PayHistoryPresent(Context context) {
		// The URL and DTO class given here decide where pages come from and what each record is
		// parsed into.
		super(context, URLEnum.feePayHistory, PayHistroryDTO.class);
	}

	@Override
	protected PayHistoryModel getModel() {
		return new PayHistoryModel();
	}
}
