/*
 * Carries the fields of one installation work order between layers as a serializable bean, with
 * Lombok generating accessors, equals/hashCode, both constructors and a builder.
 */
package com.service.cmsh.moudles.user.install.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @description: 安装工单传输
 **/
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class InstallDTO implements Serializable{

    /**
     * A fixed serial version keeps serialized instances readable across recompiles as long as the
     * value stays unchanged.
     */
    private static final long serialVersionUID = -7840895015164885820L;

    private Integer id;

    private String address;

    private String applyName;

    private String applyNo;

    /**
     * All time fields here are plain strings, so this class enforces no date format.
     */
    private String applyTime;

    private String applyType;

    private String contactPhone;

    private String content;

    private String engineerId;

    private String engineerName;

    private String engineerPhone;

    private String handleTime;

    private String handleNickname;

    private String overTime;

    private String regionId;

    private String sendTime;

    private String status;

    private String userName;
}
