/*
 * Supplies type "2" and the title 投诉举报 to the inherited AdviseActivity screen, changing nothing
 * else.
 */
package com.service.cmsh.moudles.user.complain;

import com.service.cmsh.moudles.user.advise.AdviseActivity;

public class ComplainActivity extends AdviseActivity {

    @Override
    protected String getType() {
        return "2";
    }

    @Override
    protected String getTitleName() {
        return "投诉举报";
    }
}
