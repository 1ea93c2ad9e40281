/*
 * Event object holding one int code, with accessors and both constructors generated by Lombok.
 */
package com.service.cmsh.common.eventbus;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class SubmitSuccessEvent {
    private int code;
}
