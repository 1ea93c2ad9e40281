/*
 * The view contract for the device tab, adding nothing to the base view.
 */
package com.service.cmsh.moudles.main.device;

import com.service.cmsh.base.IBaseView;

public interface IDeviceView extends IBaseView {
}
