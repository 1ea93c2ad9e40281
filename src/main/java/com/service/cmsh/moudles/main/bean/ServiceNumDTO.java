/*
 * Holds the unprocessed work-order counts shown on the home screen; Lombok generates the
 * accessors, a builder and both constructors, and any field left unset stays 0.
 */
package com.service.cmsh.moudles.main.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 各工单未处理数量
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ServiceNumDTO implements Serializable {
    private static final long serialVersionUID = -7840895015164885801L;
    private int userAfterServiceUnprocessedNum;
    private int installSendedNum;
    private int repairSendedNum;
    private int feedbackUnprocessedNum;
    private int complaintUnprocessedNum;
    private int totalNum;
}
