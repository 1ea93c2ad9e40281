/*
 * Downloads a URL into a local file on a new background thread. It reports start, percentage
 * progress, success, failure or cancellation through DownLoadProgressCallback. The cancelled flag
 * is shared between the caller's thread and the download thread and is checked once per chunk
 * read.
 */
package com.service.cmsh.common.utils.httpdownload;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件(新版本apk)并报告进度
 */
public class DownLoadManager {
    /**
     * volatile, so a cancel set from another thread is seen by the download loop.
     */
    private volatile boolean cancelled;

    public DownLoadManager(Context context) {
    }

    public void setUpdateLoad(String url, String localFile, DownLoadProgressCallback callback) {
        // Reset before each start, so an earlier cancel does not stop the new download.
        cancelled = false;
        new Thread(() -> download(url, new File(localFile), callback)).start();
    }

    public void cancleDownLoad() {
        cancelled = true;
    }

    private void download(String url, File file, DownLoadProgressCallback callback) {
        callback.onLoadStart();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200 is thrown and then reported as a failure by the catch
            // below.
            if (conn.getResponseCode() != 200) {
                throw new Exception("HTTP " + conn.getResponseCode());
            }
            // -1 when the server sends no length; progress is then not reported.
            long total = conn.getContentLengthLong();
            file.getParentFile().mkdirs();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buf)) > 0) {
                    // Cancellation is seen only between chunks. The streams are closed by
                    // try-with-resources, and onCancelled fires instead of onLoadSuccess.
                    if (cancelled) {
                        callback.onCancelled();
                        return;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    if (total > 0) {
                        // Percent of bytes received, e.g. 4096 of 16384 bytes gives 25.
                        callback.onLoadProgress((int) (done * 100 / total));
                    }
                }
            }
            callback.onLoadSuccess(file);
        } catch (Exception e) {
            // Any exception, including a bad URL or an I/O error, ends in onLoadFail.
            callback.onLoadFail();
        }
    }
}
