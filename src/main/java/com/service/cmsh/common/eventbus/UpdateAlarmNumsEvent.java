package com.service.cmsh.common.eventbus;

/**
 * 未处理数已更新，各标签页重新显示角标
 */
public class UpdateAlarmNumsEvent {
}
