/*
 * An empty model for the after-service detail screen; everything it offers comes from BaseModel.
 */
package com.service.cmsh.moudles.user.afterservice.detail;

import com.service.cmsh.base.BaseModel;

public class ServiceDetailModel extends BaseModel {
}
