/*
 * Declares a download into targetFile bounded by timeoutMillis; the nested callback type declares
 * no methods of its own.
 */
package app.download.listener2;

import java.io.File;

public interface FileDownloader {
    /**
     * 下载文件并执行回调
     */
    void download(File targetFile, long timeoutMillis, Object callbackContext, final FileDownloadCallback callback);

    interface FileDownloadCallback {
    }
}
