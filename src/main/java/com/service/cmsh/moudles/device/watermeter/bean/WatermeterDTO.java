/*
 * Serializable data holder for a water meter record: serial number, linked purifier, status,
 * times, service center, address parts, user and owner, with Lombok generating accessors,
 * equals/hashCode, a builder and both constructors.
 */
package com.service.cmsh.moudles.device.watermeter.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class WatermeterDTO implements Serializable {

    /**
     * Fixed serialization id; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = -7840895015164885830L;
    private Integer id;

    //sequence number
    private String serieNo;

    private String purifierSerieno;

    private String status;

    /**
     * Times are kept as plain strings, so no date format is enforced here.
     */
    private String inputTime;

    private String activeTime;

    //服务中心id
    private String schId;

    //服务中心名称
    private String schName;

    private String address;

    private String block;

    private String province;

    private String city;

    private String district;

    private String storey;

    private String unit;

    //user id
    private String userid;

    //user name
    private String username;

    private String operationTime;

    //owner id
    private String ownerId;

    //用户关系型
    private String relationState;



}
