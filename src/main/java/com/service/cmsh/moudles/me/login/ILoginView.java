/*
 * The view contract for the login screen, adding nothing to the base view.
 */
package com.service.cmsh.moudles.me.login;

import com.service.cmsh.base.IBaseView;

public interface ILoginView extends IBaseView {
}
