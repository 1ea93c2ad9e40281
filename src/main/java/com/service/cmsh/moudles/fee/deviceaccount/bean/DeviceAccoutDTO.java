/*
 * Serializable record pairing an id and a serieNo with a BigDecimal accountMoney; Lombok generates
 * its constructors, builder, accessors, equals, hashCode and toString.
 */
package com.service.cmsh.moudles.fee.deviceaccount.bean;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@Builder
@Data
public class DeviceAccoutDTO implements Serializable {

    private static final long serialVersionUID = -7840895015164885856L;

    private Integer id;

    private String serieNo;

    private BigDecimal accountMoney;

}
