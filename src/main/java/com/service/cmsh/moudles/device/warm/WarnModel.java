/*
 * Empty model type for the device warning list presenter.
 */
package com.service.cmsh.moudles.device.warm;

import com.service.cmsh.base.BaseModel;

public class WarnModel extends BaseModel {
}
