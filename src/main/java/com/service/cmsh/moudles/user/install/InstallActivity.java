/*
 * Lists installation work orders. getData asks the presenter for records from
 * URLEnum.getInstallRecords with the applyType from getApplyType. newItem turns each returned
 * InstallDTO into an InstallItem row.
 */
package com.service.cmsh.moudles.user.install;

import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.common.list.BaseItem;
import com.service.cmsh.moudles.user.ServiceListActivity;
import com.service.cmsh.moudles.user.install.bean.InstallDTO;
import com.service.cmsh.moudles.user.install.item.InstallItem;

/**
 * 报装工单(applyType 1)，RepairActivity 为维修工单(2)
 */
public class InstallActivity extends ServiceListActivity<InstallDTO> {

    /**
     * Subclasses override this to reuse the whole list for another apply type.
     */
    protected String getApplyType() {
        return "1";
    }

    @Override
    protected String getTitleName() {
        return "报装工单";
    }

    @Override
    protected void getData() {
        // page, pageSize and phone come from ServiceListActivity. The pair "applyType" and
        // getApplyType() is passed as one more parameter, so overriding getApplyType alone changes
        // which records load.
        mPresenter.getRecords(URLEnum.getInstallRecords, InstallDTO.class, page, pageSize, phone, "applyType", getApplyType());
    }

    @Override
    protected BaseItem<InstallDTO, ?> newItem(InstallDTO dto) {
        return new InstallItem(dto);
    }
}
