/*
 * Sends a handling note for one after-service request while a loading indicator shows, and calls
 * the view when the response arrives.
 */
package com.service.cmsh.moudles.user.afterservice.handle;

import android.content.Context;

import com.service.cmsh.base.BasePresenter;
import com.service.cmsh.common.enums.URLEnum;

import java.util.HashMap;

public class ServiceHandlePresent extends BasePresenter<ServiceHandleActivity, ServiceHandleModel> {

    public ServiceHandlePresent(Context context) {
    }

    @Override
    protected ServiceHandleModel getModel() {
        return new ServiceHandleModel();
    }

    public void submitAfterServiceHandle(String id, String handleDesc) {
        getView().showLoading("正在提交...");
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("handleDesc", handleDesc);
        // The response body is not read; reaching this callback is taken as success.
        request(true, URLEnum.submitAfterServiceHandle.getUrl(), map, jo -> getView().submitSuccess());
    }
}
