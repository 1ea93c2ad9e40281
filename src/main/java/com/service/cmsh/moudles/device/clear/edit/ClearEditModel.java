package com.service.cmsh.moudles.device.clear.edit;

import com.service.cmsh.base.BaseModel;

public class ClearEditModel extends BaseModel {
}
