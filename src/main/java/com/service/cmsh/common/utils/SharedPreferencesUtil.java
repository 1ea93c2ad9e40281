/*
 * Reads and writes values in a named private SharedPreferences file. A missing string reads as an
 * empty string and a missing int as 0, and apply writes to disk asynchronously.
 */
package com.service.cmsh.common.utils;

import android.content.Context;

public class SharedPreferencesUtil {

    public static String getValString(Context context, String fileName, String key) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putValString(Context context, String fileName, String key, String val) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, val).apply();
    }

    public static int getValInt(Context context, String fileName, String key) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getInt(key, 0);
    }
}
