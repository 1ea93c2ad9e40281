/*
 * The model shared by the personal info, nickname and password presenters; its stored-preference
 * helpers are inherited from BaseModel.
 */
package com.service.cmsh.moudles.main.me;

import com.service.cmsh.base.BaseModel;

public class MeModel extends BaseModel {
}
