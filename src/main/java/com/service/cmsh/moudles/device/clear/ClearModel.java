/*
 * Empty model type for the water purifier list presenter; it adds nothing to BaseModel.
 */
package com.service.cmsh.moudles.device.clear;

import com.service.cmsh.base.BaseModel;

public class ClearModel extends BaseModel {
}
