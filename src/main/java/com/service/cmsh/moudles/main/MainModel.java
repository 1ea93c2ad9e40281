/*
 * An empty model for the home screen; everything it offers comes from BaseModel.
 */
package com.service.cmsh.moudles.main;

import com.service.cmsh.base.BaseModel;

public class MainModel extends BaseModel {
}
