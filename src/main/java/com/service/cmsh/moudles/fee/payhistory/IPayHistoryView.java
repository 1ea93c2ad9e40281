/*
 * The view contract for the recharge history list, adding nothing beyond the paged list callbacks
 * typed to its DTO.
 */
package com.service.cmsh.moudles.fee.payhistory;

import com.service.cmsh.common.list.IPageListView;
import com.service.cmsh.moudles.fee.payhistory.bean.PayHistroryDTO;

public interface IPayHistoryView extends IPageListView<PayHistroryDTO> {
}
