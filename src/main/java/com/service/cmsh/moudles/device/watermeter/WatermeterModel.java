/*
 * Empty model type for the water meter list presenter.
 */
package com.service.cmsh.moudles.device.watermeter;

import com.service.cmsh.base.BaseModel;

public class WatermeterModel extends BaseModel {
}
