/*
 * An empty model for the fee tab; everything it offers comes from BaseModel.
 */
package com.service.cmsh.moudles.main.fee;

import com.service.cmsh.base.BaseModel;

public class FeeModel extends BaseModel {
}
