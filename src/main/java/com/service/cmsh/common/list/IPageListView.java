/*
 * Callbacks for a paged list page: one receives a non-empty page of results, the other signals an
 * empty page.
 */
package com.service.cmsh.common.list;

import com.service.cmsh.base.IBaseView;

import java.util.List;

/**
 * 分页列表页面
 */
public interface IPageListView<T> extends IBaseView {

    void getRecordsSucess(List<T> dtoList);

    void getRecordsNull();
}
