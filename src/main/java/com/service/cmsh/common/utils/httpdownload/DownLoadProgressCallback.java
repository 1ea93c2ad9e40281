/*
 * Callbacks from DownLoadManager; all of them run on the download thread, not the main thread.
 */
package com.service.cmsh.common.utils.httpdownload;

import java.io.File;

/**
 * 下载进度回调，在下载线程执行
 */
public interface DownLoadProgressCallback {

    void onLoadStart();

    void onLoadProgress(int progress);

    void onLoadSuccess(File file);

    void onLoadFail();

    void onCancelled();
}
