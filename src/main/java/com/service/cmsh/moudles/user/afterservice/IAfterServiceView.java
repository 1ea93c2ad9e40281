/*
 * Callbacks for the after-service list: one receives a loaded page of requests, the other handles
 * the empty case.
 */
package com.service.cmsh.moudles.user.afterservice;

import com.service.cmsh.base.IBaseView;
import com.service.cmsh.moudles.user.afterservice.bean.AfterServiceDTO;

import java.util.List;

public interface IAfterServiceView extends IBaseView {

    void getAfterServiceSucess(List<AfterServiceDTO> afterServiceDTOList);

    void getAfterServiceNull();
}
