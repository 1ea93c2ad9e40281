/*
 * An empty model for the login screen; everything it offers comes from BaseModel.
 */
package com.service.cmsh.moudles.me.login;

import com.service.cmsh.base.BaseModel;

public class LoginModel extends BaseModel {
}
