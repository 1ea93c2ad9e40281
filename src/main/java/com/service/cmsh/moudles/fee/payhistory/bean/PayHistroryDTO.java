/*
 * Carries one payment-history record, with Lombok generating getters, setters, equals, hashCode,
 * toString, a builder and both no-arg and all-args constructors; PayItem reads it to fill one list
 * row.
 */
package com.service.cmsh.moudles.fee.payhistory.bean;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PayHistroryDTO implements Serializable {

    /**
     * Declared explicitly so Java serialization does not fall back to a UID computed from the
     * class shape.
     */
    private static final long serialVersionUID = -7840895015164885888L;
    /**
     * 主键ID
     */
    private Integer id;
    /**
     * 用户名
     */
    private String userName;
    /**
     * 设备号
     */
    private String deviceSerino;
    /**
     * 设备名称
     */
    private String deviceName;

    private String outTradeNo;
    /**
     * 支付金额
     */
    private BigDecimal totalFee;
    /**
     * 订单状态：
     * 1、下单
     * 2、待支付
     * 3、已取消
     * 4、完成
     * 5、删除
     */
    private String tradeState;

    /**
     * 支付方式：0、现金；1、微信；2、支付宝
     */
    private Integer payType;
    /**
     * 创建时间
     */
    private String creatTime;
    /**
     * 支付时间
     */
    private String payTime;
    /**
     * 订单信息
     */
    private String orderInfo;
    /**
     * 操作时间
     */
    private String opTime;
}
