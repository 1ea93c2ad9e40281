/*
 * An empty model for the device balance list; everything it offers comes from BaseModel.
 */
package com.service.cmsh.moudles.fee.deviceaccount;

import com.service.cmsh.base.BaseModel;

public class DeviceAccoutModel extends BaseModel {
}
