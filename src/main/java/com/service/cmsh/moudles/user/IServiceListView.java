package com.service.cmsh.moudles.user;

import com.service.cmsh.base.IBaseView;

import java.util.List;

public interface IServiceListView<T> extends IBaseView {

    void getRecordsSucess(List<T> dtoList);

    void getRecordsNull();
}
