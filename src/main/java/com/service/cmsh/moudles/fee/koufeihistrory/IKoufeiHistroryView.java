package com.service.cmsh.moudles.fee.koufeihistrory;

import com.service.cmsh.moudles.fee.IFeeListView;
import com.service.cmsh.moudles.fee.koufeihistrory.bean.KoufeiHistroryDTO;

public interface IKoufeiHistroryView extends IFeeListView<KoufeiHistroryDTO> {
}
