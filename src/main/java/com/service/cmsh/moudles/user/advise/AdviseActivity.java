/*
 * The feedback list screen: getData asks the shared list presenter for advise records filtered by
 * the type from getType, and newItem turns each record into an AdviseItem.
 */
package com.service.cmsh.moudles.user.advise;

import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.common.list.BaseItem;
import com.service.cmsh.moudles.user.ServiceListActivity;
import com.service.cmsh.moudles.user.advise.bean.AdviseDTO;
import com.service.cmsh.moudles.user.advise.item.AdviseItem;

/**
 * 意见反馈(type 1)，ComplainActivity 为投诉举报(2)
 */
public class AdviseActivity extends ServiceListActivity<AdviseDTO> {

    /**
     * Protected, so a subclass can list a different type by returning another value.
     */
    protected String getType() {
        return "1";
    }

    @Override
    protected String getTitleName() {
        return "意见反馈";
    }

    @Override
    protected void getData() {
        mPresenter.getRecords(URLEnum.getAdvises, AdviseDTO.class, page, pageSize, phone, "type", getType());
    }

    @Override
    protected BaseItem<AdviseDTO, ?> newItem(AdviseDTO dto) {
        return new AdviseItem(dto);
    }
}
