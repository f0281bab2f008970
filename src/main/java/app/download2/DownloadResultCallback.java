/*
 * Bridges download events to a DownloadResultListener and a StatsEvent. Success and failure are
 * forwarded to the listener first, then recorded on the event and reported through StatsReporter,
 * while progress is only forwarded.
 */
package app.download2;

import app.download.listener2.EmptyDownloadCallback;

import app.report.StatsReporter;

import app.stats.StatsEvent;

import tech.sud.mgp.core.PkgDownloadStatus;

/**
 * 下载结果通知器
 */
public class DownloadResultCallback extends EmptyDownloadCallback {
    public final DownloadResultListener listener;
    public final StatsEvent task;

    public DownloadResultCallback(DownloadResultListener listener, StatsEvent task) {
        this.listener = listener;
        this.task = task;
    }

    /**
     * Success is recorded as code 0 with the message "success".
     */
    @Override
    public void onSuccess(String path) {
        listener.onSuccess();
        task.code = 0;
        task.msg = "success";
        StatsReporter.reportStats(task);
    }

    /**
     * The msg becomes the throwable's toString text; since the same StatsEvent is mutated on each
     * call, its latest code and message are what get reported.
     */
    @Override
    public void onError(int code, Throwable throwable) {
        listener.onFailure(code, throwable.toString());
        task.code = code;
        if (throwable.toString() != null) {
            task.msg = throwable.toString();
        }
        StatsReporter.reportStats(task);
    }

    @Override
    public void onProgress(long bytes, long totalBytes, PkgDownloadStatus status) {
        listener.onProgress(bytes, totalBytes, status);
    }
}
