/*
 * The view contract for the password screen, with one callback for a completed change.
 */
package com.service.cmsh.moudles.me.personalinfo.changepassword;

import com.service.cmsh.base.IBaseView;

public interface IChangePasswordView extends IBaseView {

    void changeSuccess();
}
