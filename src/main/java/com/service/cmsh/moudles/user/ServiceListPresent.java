/*
 * Fetches one page of records for any service list screen; the caller picks the endpoint, the DTO
 * class, and one extra filter given as a key and a value.
 */
package com.service.cmsh.moudles.user;

import java.util.Map;

import android.content.Context;

import com.service.cmsh.base.BasePresenter;
import com.service.cmsh.common.enums.URLEnum;

public class ServiceListPresent extends BasePresenter<ServiceListActivity, ServiceListModel> {

    public ServiceListPresent(Context context) {
    }

    @Override
    protected ServiceListModel getModel() {
        return new ServiceListModel();
    }

    /**
     * kindKey=kind：列表类型，如 applyType=1
     */
    public <T> void getRecords(URLEnum url, Class<T> clz, int page, int pageSize, String phone, String kindKey, String kind) {
        Map<String, Object> map = pageMap(page, pageSize);
        map.put("phone", phone);
        // With kindKey "type" and kind "1", as AdviseActivity passes them, the query gets type=1
        // next to the paging values and the phone.
        map.put(kindKey, kind);
        // getView() is evaluated here, when the method references are built, so a view must be
        // attached at the moment getRecords is called.
        requestPage(url.getUrl(), map, clz, getView()::getRecordsSucess, getView()::getRecordsNull);
    }
}
