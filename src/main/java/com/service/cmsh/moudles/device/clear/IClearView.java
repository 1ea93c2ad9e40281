package com.service.cmsh.moudles.device.clear;

import com.service.cmsh.base.IBaseView;
import com.service.cmsh.moudles.device.clear.bean.ClearDTO;

import java.util.List;

public interface IClearView extends IBaseView {

    void getRecordsSucess(List<ClearDTO> dtoList);

    void getRecordsNull();
}
