/*
 * One name/value reading of live device data, filled by JsonUtil.
 */
package com.service.cmsh.moudles.device.clear.bean;

import lombok.Data;

@Data
public class ClearHotDTO {
    private String name;
    private String value;
}
