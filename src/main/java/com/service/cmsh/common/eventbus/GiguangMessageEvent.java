/*
 * Event object with an id, title and message, its accessors generated by Lombok.
 */
package com.service.cmsh.common.eventbus;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class GiguangMessageEvent {
    int id;
    /**
     * Lombok names the accessors after the field as spelled, giving getTiltle and setTiltle.
     */
    String tiltle;
    String msg;
}
