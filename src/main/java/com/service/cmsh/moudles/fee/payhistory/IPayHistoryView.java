package com.service.cmsh.moudles.fee.payhistory;

import com.service.cmsh.moudles.fee.IFeeListView;
import com.service.cmsh.moudles.fee.payhistory.bean.PayHistroryDTO;

public interface IPayHistoryView extends IFeeListView<PayHistroryDTO> {
}
