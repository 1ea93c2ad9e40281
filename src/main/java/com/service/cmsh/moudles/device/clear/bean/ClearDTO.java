/*
 * Serializable device record with Lombok-generated accessors, builder and constructors.
 * ClearActivity builds one list item per record, passes the whole object to the edit screen, and
 * passes only serieNo to the monitor screen.
 */
package com.service.cmsh.moudles.device.clear.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ClearDTO implements Serializable {
    private static final long serialVersionUID = -7840895015164885833L;

    private Integer id;

    private String serieNo;

    private String address;

    /**
     * 品牌
     */
    private String brand;

    /**
     * 省
     */
    private String province;
    /**
     * 市
     */
    private String city;
    /**
     * 区县
     */
    private String district;

    private String gatewaySerieNo;
    private String inputTime;
    private String status;
    private String remark;
}
