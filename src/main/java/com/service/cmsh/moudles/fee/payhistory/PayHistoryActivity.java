/*
 * Shows the paged recharge history: the inherited paging screen calls getData, which asks the
 * presenter for one page, and newItem turns each returned DTO into a PayItem row.
 */
package com.service.cmsh.moudles.fee.payhistory;

import com.service.cmsh.common.list.BaseItem;
import com.service.cmsh.common.list.PageListActivity;
import com.service.cmsh.moudles.fee.payhistory.bean.PayHistroryDTO;
import com.service.cmsh.moudles.fee.payhistory.item.PayItem;

public class PayHistoryActivity extends PageListActivity<PayHistoryPresent, PayHistroryDTO> implements IPayHistoryView {

	@Override
	protected PayHistoryPresent getPresenter() {
		return new PayHistoryPresent(this);
	}

	@Override
	protected void setTitleBar() {
		setMyTitleBar3("blue", true, "", null, "充值记录", false, "", null, false, null);
	}

	@Override
	protected void getData() {
		mPresenter.getRecords(page, pageSize, phone);
	}

	@Override
	protected BaseItem<PayHistroryDTO, ?> newItem(PayHistroryDTO dto) {
		// Rows get no click listener, because this item is built from the DTO alone.
		return new PayItem(dto);
	}
}
