/*
 * Reuses the installation work order list with applyType "2" and the title 维修工单, keeping
 * InstallActivity's request and rows.
 */
package com.service.cmsh.moudles.user.repair;

import com.service.cmsh.moudles.user.install.InstallActivity;

public class RepairActivity extends InstallActivity {

    @Override
    protected String getApplyType() {
        return "2";
    }

    @Override
    protected String getTitleName() {
        return "维修工单";
    }
}
