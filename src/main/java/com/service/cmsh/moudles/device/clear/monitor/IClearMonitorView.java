/*
 * Receives the parsed live readings, one ClearHotDTO per name/value pair.
 */
package com.service.cmsh.moudles.device.clear.monitor;

import com.service.cmsh.base.IBaseView;
import com.service.cmsh.moudles.device.clear.bean.ClearHotDTO;

import java.util.List;

public interface IClearMonitorView extends IBaseView {

    void getHotDataSuccess(List<ClearHotDTO> list);
}
