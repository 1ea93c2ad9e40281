/*
 * Serializable record of one after-sales request: its text, contact, creation and handling
 * details, plus status and type codes held as strings. Because it implements Serializable, it can
 * be passed whole between screens in a Bundle.
 */
package com.service.cmsh.moudles.user.afterservice.bean;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder
@NoArgsConstructor
@Data
public class AfterServiceDTO implements Serializable {

    private static final long serialVersionUID = -7840895015164885819L;
    private Integer id;
    private String content;
    private String createTime;
    private String handleTime;
    private String handleDesc;
    private String phoneOrQq;

    //0：未处理 1：已处理
    private String status;

    //0：业务咨询 1：故障保修 2：意见反馈
    private String type;
    private String handleNickname;

    public AfterServiceDTO(Integer id, String content, String createTime, String handleTime, String handleDesc, String phoneOrQq, String status, String type, String handleNickname) {
        this.id = id;
        this.content = content;
        this.createTime = createTime;
        this.handleTime = handleTime;
        this.handleDesc = handleDesc;
        this.phoneOrQq = phoneOrQq;
        this.status = status;
        this.type = type;
        this.handleNickname = handleNickname;
    }
}
