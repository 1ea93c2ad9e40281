/*
 * An empty model for the recharge history list; everything it offers comes from BaseModel.
 */
package com.service.cmsh.moudles.fee.payhistory;

import com.service.cmsh.base.BaseModel;

public class PayHistoryModel extends BaseModel {
}
