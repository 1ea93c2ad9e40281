/*
 * Holds one device warning record: its id, device serial and type, warning name, time and content;
 * Lombok generates accessors, builder, constructors and toString, and Serializable lets it be
 * passed whole.
 */
package com.service.cmsh.moudles.device.warm.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 设备告警数据传输对象
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class WarnDTO implements Serializable {

    /** 固定序列化版本号 */
    private static final long serialVersionUID = -7840895015164885830L;

    private Integer id;
    private String serieNo;
    private String deviceType;
    private String warnName;
    private String warnTime;
    private String warnContent;

}
