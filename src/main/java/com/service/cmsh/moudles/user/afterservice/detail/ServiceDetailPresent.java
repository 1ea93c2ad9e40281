/*
 * The presenter for the after-service detail screen: it only supplies a new ServiceDetailModel and
 * holds no state of its own.
 */
package com.service.cmsh.moudles.user.afterservice.detail;

import android.content.Context;

import com.service.cmsh.base.BasePresenter;

public class ServiceDetailPresent extends BasePresenter<ServiceDetailActivity, ServiceDetailModel> {

    public ServiceDetailPresent(Context context) {
    }

    @Override
    protected ServiceDetailModel getModel() {
        return new ServiceDetailModel();
    }
}
