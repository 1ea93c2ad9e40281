/*
 * Loads one page of after-service requests, filtered by contact and status, and passes either the
 * list or the empty case to the view's two callbacks.
 */
package com.service.cmsh.moudles.user.afterservice;

import android.content.Context;

import com.service.cmsh.base.BasePresenter;
import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.moudles.user.afterservice.bean.AfterServiceDTO;

import java.util.Map;

public class AfterServicePresent extends BasePresenter<AfterServiceActivity, AfterServiceModel> {

    public AfterServicePresent(Context context) {
    }

    @Override
    protected AfterServiceModel getModel() {
        return new AfterServiceModel();
    }

    /**
     * qq：手机号或QQ；status：0 未处理 1 已处理
     */
    public void getAfterService(int page, int pageSize, String qq, String status) {
        // Both filters go into the same map as the paging values from pageMap.
        Map<String, Object> map = pageMap(page, pageSize);
        map.put("phoneOrQq", qq);
        map.put("status", status);
        requestPage(URLEnum.getAfterService.getUrl(), map, AfterServiceDTO.class,
                getView()::getAfterServiceSucess, getView()::getAfterServiceNull);
    }
}
