/*
 * Callback the edit screen gets after a successful device update.
 */
package com.service.cmsh.moudles.device.clear.edit;

import com.service.cmsh.base.IBaseView;

public interface IClearEditView extends IBaseView {

    void updateSuccess();
}
