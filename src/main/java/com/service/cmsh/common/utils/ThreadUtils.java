/*
 * Runs work on the main thread through one shared main-looper Handler. A call already on the main
 * thread runs at once instead of being posted.
 */
package com.service.cmsh.common.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 在主线程执行，已在主线程时立即执行
     */
    public static void runInUIThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
