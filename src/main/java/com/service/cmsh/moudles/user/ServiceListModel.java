/*
 * An empty model for the shared service lists; everything it offers comes from BaseModel.
 */
package com.service.cmsh.moudles.user;

import com.service.cmsh.base.BaseModel;

public class ServiceListModel extends BaseModel {
}
