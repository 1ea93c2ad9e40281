/*
 * The base for the work-order and feedback list screens: it supplies the shared list presenter and
 * a blue title bar, and each subclass returns the title text from getTitleName.
 */
package com.service.cmsh.moudles.user;

import com.service.cmsh.common.list.PageListActivity;

/**
 * 工单、反馈共用的分页列表
 */
public abstract class ServiceListActivity<T> extends PageListActivity<ServiceListPresent, T> {

    /**
     * Supplies the title bar text; setTitleBar calls it.
     */
    protected abstract String getTitleName();

    @Override
    protected ServiceListPresent getPresenter() {
        return new ServiceListPresent(this);
    }

    @Override
    protected void setTitleBar() {
        setMyTitleBar3("blue", true, "", null, getTitleName(), false, "", null, false, null);
    }
}
