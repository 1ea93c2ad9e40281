/*
 * Page contract for the web page, adding nothing beyond IBaseView.
 */
package com.service.cmsh.common.custview.webview;

import com.service.cmsh.base.IBaseView;

public interface IWebView extends IBaseView {
}
