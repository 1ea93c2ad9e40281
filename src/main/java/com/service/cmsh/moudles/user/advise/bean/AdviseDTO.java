/*
 * Serializable data holder for one advice record, with every field kept as a String, timestamps
 * and status included. Lombok generates the accessors, builder and both constructors from these
 * fields.
 */
package com.service.cmsh.moudles.user.advise.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 建议
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class AdviseDTO implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java serialization of saved or passed instances matching this
     * class.
     */
    private static final long serialVersionUID = -7840895015164885830L;

    private String id;

    private String address;
    private String content;
    private String createTime;
    private String handleDesc;
    private String handleTime;
    private String handleNickname;
    private String name;
    private String phone;
    private String status;
    private String type;
    private String userName;

}
