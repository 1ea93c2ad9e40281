package com.service.cmsh.moudles.device.watermeter;

import com.service.cmsh.base.IBaseView;
import com.service.cmsh.moudles.device.watermeter.bean.WatermeterDTO;

import java.util.List;

public interface IWatermeterView extends IBaseView {

    void getRecordsSucess(List<WatermeterDTO> dtoList);

    void getRecordsNull();
}
