/*
 * An empty model for the after-service list; everything it offers comes from BaseModel.
 */
package com.service.cmsh.moudles.user.afterservice;

import com.service.cmsh.base.BaseModel;

public class AfterServiceModel extends BaseModel {
}
