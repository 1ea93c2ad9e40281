/*
 * The view contract for the deduction history list, adding nothing beyond the paged list callbacks
 * typed to its DTO.
 */
package com.service.cmsh.moudles.fee.koufeihistrory;

import com.service.cmsh.common.list.IPageListView;
import com.service.cmsh.moudles.fee.koufeihistrory.bean.KoufeiHistroryDTO;

public interface IKoufeiHistroryView extends IPageListView<KoufeiHistroryDTO> {
}
