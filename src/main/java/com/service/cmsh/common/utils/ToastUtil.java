/*
 * Shows a short toast on the main thread using the global ContextUtil context; empty messages are
 * skipped.
 */
package com.service.cmsh.common.utils;

import android.widget.Toast;

public class ToastUtil {

    public static void show(String msg) {
        if (StringUtil.isEmpty(msg)) {
            return;
        }
        ThreadUtils.runInUIThread(() -> Toast.makeText(ContextUtil.context, msg, Toast.LENGTH_SHORT).show());
    }
}
