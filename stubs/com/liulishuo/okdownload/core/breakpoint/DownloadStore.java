// Stand-in for OkDownload (com.liulishuo.okdownload) as the game SDK code inlines it;
// the served okdownload 1.0.7 can't replace it (the callers reach its private fields and constructors).
// core.breakpoint.DownloadStore: the download store: the tasks whose file is complete, by url and file.
package com.liulishuo.okdownload.core.breakpoint;

import com.liulishuo.okdownload.DownloadTask;

import java.util.HashSet;
import java.util.Set;

public class DownloadStore {
    private final Set<String> completed = new HashSet<>();

    public synchronized void markCompleted(DownloadTask task) {
        completed.add(task.url + "\n" + task.uri);
    }

    public synchronized boolean isCompleted(DownloadTask task) {
        return completed.contains(task.url + "\n" + task.uri);
    }
}
