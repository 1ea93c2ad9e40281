/*
 * Ties the shared paging presenter to the deduction history endpoint and DTO type, and supplies a
 * new model.
 */
package com.service.cmsh.moudles.fee.koufeihistrory;

import android.content.Context;

import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.common.list.PageListPresent;
import com.service.cmsh.moudles.fee.koufeihistrory.bean.KoufeiHistroryDTO;

public class KoufeiPresent extends PageListPresent<KoufeiActivity, KoufeiHistroryDTO, KoufeiModel> {

	public KoufeiPresent(Context context) {
		// The URL and DTO class given here decide where pages come from and what each record is
		// parsed into.
		super(context, URLEnum.feeKoufeiHistory, KoufeiHistroryDTO.class);
	}

	@Override
	protected KoufeiModel getModel() {
		return new KoufeiModel();
	}
}
