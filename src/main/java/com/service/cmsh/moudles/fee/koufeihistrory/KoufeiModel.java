/*
 * An empty model for the deduction history list; everything it offers comes from BaseModel.
 */
package com.service.cmsh.moudles.fee.koufeihistrory;

import com.service.cmsh.base.BaseModel;

public class KoufeiModel extends BaseModel {
}
