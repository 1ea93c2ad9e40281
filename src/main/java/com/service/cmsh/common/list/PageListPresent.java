/*
 * Shared presenter for paged lists filtered by phone number. Each subclass fixes the endpoint and
 * the record class, and getRecords builds the page parameters and adds the phone before sending
 * the request.
 */
package com.service.cmsh.common.list;

import java.util.Map;

import android.content.Context;

import com.service.cmsh.base.BaseModel;
import com.service.cmsh.base.BasePresenter;
import com.service.cmsh.common.enums.URLEnum;

/**
 * 按手机号查询的分页列表(设备、费用)：page、pageSize、phone，data.records转为DTO
 */
public abstract class PageListPresent<V extends IPageListView<T>, T, M extends BaseModel> extends BasePresenter<V, M> {
	private final URLEnum url;
	private final Class<T> clz;

	public PageListPresent(Context context, URLEnum url, Class<T> clz) {
		this.url = url;
		this.clz = clz;
	}

	public void getRecords(int page, int pageSize, String phone) {
		Map<String, Object> map = pageMap(page, pageSize);
		map.put("phone", phone);
		// The view's two methods are passed in as the success and no-data callbacks; requestPage
		// decides which one runs.
		requestPage(url.getUrl(), map, clz, getView()::getRecordsSucess, getView()::getRecordsNull);
	}
}
