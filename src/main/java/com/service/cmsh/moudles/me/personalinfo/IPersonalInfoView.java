/*
 * The view contract for the personal info screen, adding nothing to the base view.
 */
package com.service.cmsh.moudles.me.personalinfo;

import com.service.cmsh.base.IBaseView;

public interface IPersonalInfoView extends IBaseView {
}
