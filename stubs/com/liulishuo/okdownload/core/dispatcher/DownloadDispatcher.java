// Stand-in for OkDownload (com.liulishuo.okdownload) as the game SDK code inlines it;
// the served okdownload 1.0.7 can't replace it (the callers reach its private fields and constructors).
// core.dispatcher.DownloadDispatcher: the dispatcher, with the most calls run at once, the ready and running
// calls, the count of calls being enqueued (skipProceedCallCount) and the store; inspectCompleted = task already
// completed, inspectForConflict = task already queued or running.
package com.liulishuo.okdownload.core.dispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.DownloadStore;
import com.liulishuo.okdownload.core.download.DownloadCall;

public class DownloadDispatcher {
    public int maxParallelRunningCount = 5;
    public final List<DownloadCall> readyAsyncCalls = new ArrayList<>();
    public final List<DownloadCall> runningAsyncCalls = new ArrayList<>();
    public final AtomicInteger skipProceedCallCount = new AtomicInteger();
    public final DownloadStore store = new DownloadStore();
    private final ExecutorService executorService = Executors.newCachedThreadPool();

    public boolean inspectCompleted(DownloadTask task) {
        return store.isCompleted(task);
    }

    public synchronized boolean inspectForConflict(DownloadTask task) {
        for (DownloadCall call : readyAsyncCalls) if (call.task == task) return true;
        for (DownloadCall call : runningAsyncCalls) if (call.task == task) return true;
        return false;
    }

    public synchronized int runningAsyncSize() {
        return runningAsyncCalls.size();
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }

    /** Takes a finished call off the running list and starts ready calls while there is room. */
    public synchronized void finish(DownloadCall call) {
        runningAsyncCalls.remove(call);
        Collections.sort(readyAsyncCalls);
        while (!readyAsyncCalls.isEmpty() && runningAsyncCalls.size() < maxParallelRunningCount) {
            DownloadCall next = readyAsyncCalls.remove(0);
            runningAsyncCalls.add(next);
            executorService.execute(next);
        }
    }
}
