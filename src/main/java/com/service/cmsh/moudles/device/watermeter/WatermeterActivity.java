/*
 * Water meter list screen. PageListActivity handles paging, getData requests the current page for
 * the phone number, and each record is shown by a WatermeterItem.
 */
package com.service.cmsh.moudles.device.watermeter;

import com.service.cmsh.common.list.BaseItem;
import com.service.cmsh.common.list.PageListActivity;
import com.service.cmsh.moudles.device.watermeter.bean.WatermeterDTO;
import com.service.cmsh.moudles.device.watermeter.item.WatermeterItem;

/**
 * 水表管理：按手机号查询的分页列表
 */
public class WatermeterActivity extends PageListActivity<WatermeterPresent, WatermeterDTO> implements IWatermeterView {

    @Override
    protected WatermeterPresent getPresenter() {
        return new WatermeterPresent(this);
    }

    @Override
    protected void setTitleBar() {
        setMyTitleBar3("blue", true, "", null, "水表管理", false, "", null, false, null);
    }

    @Override
    protected void getData() {
        // page, pageSize and phone are inherited from PageListActivity.
        mPresenter.getRecords(page, pageSize, phone);
    }

    @Override
    protected BaseItem<WatermeterDTO, ?> newItem(WatermeterDTO dto) {
        return new WatermeterItem(dto);
    }
}
