// Stand-in for OkDownload (com.liulishuo.okdownload) as the game SDK code inlines it;
// the served okdownload 1.0.7 can't replace it (the callers reach its private fields and constructors).
// DownloadTask: a download task (url, target file uri, priority and buffer settings), with its listener;
// cancel() cancels it.
package com.liulishuo.okdownload;

import android.net.Uri;

import java.util.Map;
import java.util.List;

public class DownloadTask {
    public final String url;
    public final Uri uri;
    public final int priority;
    public final int readBufferSize;
    public final Map<String, List<String>> headerMapFields;
    public final String filename;
    public volatile DownloadListener listener;
    volatile boolean canceled;

    public DownloadTask(String url, Uri uri, int priority, int readBufferSize, int flushBufferSize, int syncBufferSize,
             int syncBufferIntervalMillis, boolean autoCallbackToUIThread, int minIntervalMillisCallbackProcess,
             Map<String, List<String>> headerMapFields, String filename, boolean passIfAlreadyCompleted,
             boolean wifiRequired, Boolean filenameFromResponse, Integer connectionCount, Boolean isPreAllocateLength) {
        this.url = url;
        this.uri = uri;
        this.priority = priority;
        this.readBufferSize = readBufferSize;
        this.headerMapFields = headerMapFields;
        this.filename = filename;
    }

    /** Cancels the task: a running download stops at its next read. */
    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public String toString() {
        return "DownloadTask@" + url + "->" + uri;
    }
}
