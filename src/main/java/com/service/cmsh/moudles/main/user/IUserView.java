/*
 * The view contract for the user tab, adding nothing to the base view.
 */
package com.service.cmsh.moudles.main.user;

import com.service.cmsh.base.IBaseView;

public interface IUserView extends IBaseView {
}
