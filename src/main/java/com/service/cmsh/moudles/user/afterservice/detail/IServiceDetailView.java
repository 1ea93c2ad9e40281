/*
 * The view contract for the after-service detail screen, adding nothing to the base view.
 */
package com.service.cmsh.moudles.user.afterservice.detail;

import com.service.cmsh.base.IBaseView;

public interface IServiceDetailView extends IBaseView {
}
