/*
 * An empty model for the handling form; everything it offers comes from BaseModel.
 */
package com.service.cmsh.moudles.user.afterservice.handle;

import com.service.cmsh.base.BaseModel;

public class ServiceHandleModel extends BaseModel {
}
