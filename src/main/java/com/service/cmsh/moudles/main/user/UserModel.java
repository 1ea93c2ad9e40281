/*
 * An empty model for the user tab; everything it offers comes from BaseModel.
 */
package com.service.cmsh.moudles.main.user;

import com.service.cmsh.base.BaseModel;

public class UserModel extends BaseModel {
}
