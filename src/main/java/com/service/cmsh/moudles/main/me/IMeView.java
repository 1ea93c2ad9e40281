/*
 * The view contract for the "me" tab, adding a single callback to the base view.
 */
package com.service.cmsh.moudles.main.me;

import com.service.cmsh.base.IBaseView;

public interface IMeView extends IBaseView {

    /**
     * 用户信息已更新并保存
     */
    void getUserInfoSuccess();
}
