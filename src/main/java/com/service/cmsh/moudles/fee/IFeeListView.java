package com.service.cmsh.moudles.fee;

import com.service.cmsh.base.IBaseView;

import java.util.List;

public interface IFeeListView<T> extends IBaseView {

	void getRecordsSucess(List<T> dtoList);

	void getRecordsNull();
}
