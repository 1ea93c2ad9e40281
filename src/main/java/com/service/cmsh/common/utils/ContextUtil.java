/*
 * Static holder for an app-wide Context; ToastUtil reads it to show toasts.
 */
package com.service.cmsh.common.utils;

import android.content.Context;

/**
 * 全局Context，由Application设置
 */
public class ContextUtil {
    public static Context context;
}
