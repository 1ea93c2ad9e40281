/*
 * The view contract for the fee tab, adding nothing to the base view.
 */
package com.service.cmsh.moudles.main.fee;

import com.service.cmsh.base.IBaseView;

public interface IFeeView extends IBaseView {
}
