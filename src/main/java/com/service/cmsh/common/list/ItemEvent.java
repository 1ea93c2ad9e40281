/*
 * Lets list items report events to a page: an item calls event, which passes all four arguments
 * unchanged to the page's handleEvent.
 */
package com.service.cmsh.common.list;

/**
 * 列表项事件回调：列表项调用event，页面实现handleEvent
 */
public interface ItemEvent {

    void handleEvent(int eventType, Object obj, Object view, int position);

    default void event(int eventType, Object obj, Object view, int position) {
        handleEvent(eventType, obj, view, position);
    }
}
