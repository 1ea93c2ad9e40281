/*
 * Empty model type for the live data presenter.
 */
package com.service.cmsh.moudles.device.clear.monitor;

import com.service.cmsh.base.BaseModel;

public class ClearMonitorModel extends BaseModel {
}
