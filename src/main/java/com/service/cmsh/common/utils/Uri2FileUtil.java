/*
 * Resolves a content or file Uri to a local path. A file Uri gives its path directly. Otherwise
 * the media DATA column is tried, and as a last resort the content is copied into the cache
 * directory.
 */
package com.service.cmsh.common.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Uri2FileUtil {

    /**
     * Uri转为文件路径；无法直接得到路径的内容先复制到缓存目录
     */
    public static String getFileAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            // The DATA column may be absent or empty, and query errors are swallowed; each of
            // these cases falls through to copying the stream.
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.MediaColumns.DATA) >= 0) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                if (!StringUtil.isEmpty(path)) {
                    return path;
                }
            }
        } catch (Exception ignored) {
        }
        // The copy is named with the current time and always gets a .jpg suffix, whatever the
        // content type.
        File file = new File(context.getCacheDir(), "uri_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            // Returns null when the stream cannot be opened or copied.
            return null;
        }
    }
}
