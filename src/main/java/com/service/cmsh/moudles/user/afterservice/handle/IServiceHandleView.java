/*
 * The view contract for the handling form, with one callback for a completed submission.
 */
package com.service.cmsh.moudles.user.afterservice.handle;

import com.service.cmsh.base.IBaseView;

public interface IServiceHandleView extends IBaseView {

    void submitSuccess();
}
