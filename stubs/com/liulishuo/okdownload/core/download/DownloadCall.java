// Stand-in for OkDownload (com.liulishuo.okdownload) as the game SDK code inlines it;
// the served okdownload 1.0.7 can't replace it (the callers reach its private fields and constructors).
// core.download.DownloadCall: one download call: fetches the task's url over HTTP into its file, telling the
// listener of the start and the connection, and marks it complete in the store.
package com.liulishuo.okdownload.core.download;

import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.breakpoint.DownloadStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class DownloadCall implements Runnable, Comparable<DownloadCall> {
    public final DownloadTask task;
    public final boolean asyncExecuted;
    private final DownloadStore store;

    public DownloadCall(DownloadTask task, boolean asyncExecuted, List<?> blockChainList, DownloadStore store) {
        this.task = task;
        this.asyncExecuted = asyncExecuted;
        this.store = store;
    }

    @Override
    public void run() {
        DownloadListener listener = task.listener;
        try {
            if (listener != null) listener.taskStart(task);
            HttpURLConnection connection = (HttpURLConnection) new URL(task.url).openConnection();
            int code = connection.getResponseCode();
            if (listener != null) {
                listener.connectTrialEnd(task, code, connection.getHeaderFields());
                listener.connectEnd(task, 0, code, connection.getHeaderFields());
            }
            File file = new File(task.uri.getPath());
            File parent = file.getParentFile();
            if (parent != null) parent.mkdirs();
            byte[] buffer = new byte[task.readBufferSize];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                int n;
                while (!task.isCanceled() && (n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            }
            if (!task.isCanceled()) store.markCompleted(task);
        } catch (Exception ignored) {
            // a failed download leaves the task incomplete; the caller's timeout retries it
        } finally {
            OkDownload.with().downloadDispatcher.finish(this);
        }
    }

    @Override
    public int compareTo(DownloadCall other) {
        return other.task.priority - task.priority;
    }
}
