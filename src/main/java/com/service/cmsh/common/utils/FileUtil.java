/*
 * File housekeeping helpers: a check that external storage is mounted, deletion of files by name
 * prefix in one directory, and age-based pruning of the crash folder under the app's external
 * files.
 */
package com.service.cmsh.common.utils;

import android.content.Context;
import android.os.Environment;

import com.service.cmsh.config.Constants;

import java.io.File;

public class FileUtil {

    public static boolean isHaveSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 删除目录下以prefix开头的文件
     */
    public static void deleteFile(String dirPath, String prefix) {
        File[] files = new File(dirPath).listFiles();
        // listFiles returns null when the path is missing or is not a directory, so nothing is
        // deleted.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && file.getName().startsWith(prefix)) {
                file.delete();
            }
        }
    }

    /**
     * 删除超过保留天数的崩溃日志
     */
    public static void clearcrashLogFile(Context context) {
        File[] files = new File(context.getExternalFilesDir(null), "crash").listFiles();
        if (files == null) {
            return;
        }
        // Cutoff time in milliseconds. The 24L keeps the product in long arithmetic; e.g. 7 days
        // puts the cutoff 604800000 ms before now.
        long oldest = System.currentTimeMillis() - Constants.crashLogRestoreDays * 24L * 3600 * 1000;
        for (File file : files) {
            if (file.lastModified() < oldest) {
                file.delete();
            }
        }
    }
}
