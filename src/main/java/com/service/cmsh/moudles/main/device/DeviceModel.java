/*
 * An empty model for the device tab; everything it offers comes from BaseModel.
 */
package com.service.cmsh.moudles.main.device;

import com.service.cmsh.base.BaseModel;

public class DeviceModel extends BaseModel {
}
