/*
 * Manages one package download on top of okdownload: the constructor builds a DownloadTask,
 * start() puts it straight into OkDownload's dispatcher and arms a 20-second watchdog on the
 * main-thread handler, and status changes fan out to every registered DownloadCallbacks.Callback.
 * checkTimeout re-arms itself while lastUpdateTime stays fresh; otherwise it cancels the task and
 * asks the owning DownloadStateCallback to retry a second later. dispatchResult and cancel end a
 * run through notifyFinished, which stops the watchdog and tells the owner. The watchdog, the
 * okdownload listener and the owner reference are all held weakly.
 */
package app.download2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.download.listener2.BaseDownloadListener;
import app.download.listener2.FileDownloader;
import app.download.model.DownloadParams;

import app.log.LogUtils;

import app.state.PackageTask;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.Util;
import com.liulishuo.okdownload.core.breakpoint.DownloadStore;
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher;
import com.liulishuo.okdownload.core.download.DownloadCall;

/**
 * 下载管理器
 *
 */
public class PackageDownloader {
    public static final String TAG = "SudMGP " + PackageDownloader.class.getSimpleName();

    /**
     * 下载状态
     */
    public app.state.RunState state = app.state.RunState.UNDEFINED;

    /**
     * Starts as WAITING; isRunning treats only STARTED and DOWNLOADING as running, so this value
     * gates start, cancel and the watchdog.
     */
    public tech.sud.mgp.core.PkgDownloadStatus status = tech.sud.mgp.core.PkgDownloadStatus.PKG_DOWNLOAD_WAITING;

    /**
     * 下载任务类型列表
     */
    public final List<app.state.PackageTask> stageTypes = new ArrayList<>();

    public final long mgId;
    public final long packageId;
    public final String filePath;
    public final String url;

    /// 下载回调列表
    public final ArrayList<DownloadCallbacks.Callback> progressListeners;
    // 主线程 Handler，用于超时检测与重试
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 下载参数
     */
    public final DownloadParams params;
    public final DownloadTask request;

    /**
     * 下载器
     */
    public FileDownloader downloader;
    /**
     * Passed to listeners by setStatus and dispatchResult; nothing in this class updates them, so
     * they stay 0 unless set from outside.
     */
    public long totalBytes = 0, downloadedBytes = 0;
    /**
     * Stamped by every setStatus call; checkTimeout measures inactivity against it.
     */
    public long lastUpdateTime;

    /**
     * Weak so this downloader does not keep its owner alive; every use checks for a cleared
     * reference.
     */
    public final WeakReference<DownloadStateCallback> weakCallback;

    public WeakDownloadListener listener;

    /**
     * The currently posted watchdog, or null once cancelTimeout has run.
     */
    public TimeoutRunnable timeoutTask;


    /**
     * The weak reference lets a pending post do nothing once the downloader is gone or
     * cancelTimeout has cleared it.
     */
    public static class TimeoutRunnable implements Runnable {
        public final WeakReference<PackageDownloader> owner;

        public TimeoutRunnable(PackageDownloader owner) {
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public void run() {
            PackageDownloader o = owner.get();
            if (o != null) {
                o.checkTimeout();
            }
        }
    }

    /**
     * The file path decides the user agent when it is recognised by Util.isUriContentScheme; a url that fails
     * Util.isEmpty overrides it with the url itself and leaves the suffix flag null.
     */
    public PackageDownloader(
            final DownloadParams params,
            final long packageId,
            final String filePath,
            final String url,
            DownloadStateCallback downloadStateCallback
    ) {
        this.params = params;

        String userAgent = null;

        // Uri.fromFile yields a file uri; only a content-scheme uri would make Util fill userAgent
        // from its file name.
        Uri uri = Uri.fromFile(new File(filePath));

        if (Util.isUriContentScheme(uri)) {
            userAgent = Util.getFilenameFromContentUri(uri);
        }

        Boolean autoNameSuffix;
        // An empty url keeps userAgent as chosen above and sets autoNameSuffix to true; a
        // non-empty url replaces userAgent and leaves the flag null.
        if (Util.isEmpty(url)) {
            autoNameSuffix = true;
        } else {
            autoNameSuffix = null;
            userAgent = url;
        }

        // Built once from params.url, so every later start() reuses this same task; the numeric
        // arguments are fixed for every package.
        request = new DownloadTask(
                params.url,
                uri,
                10,
                8 * 1024,
                32 * 1024,
                64 * 1024,
                2000,
                true,
                300,
                null,
                userAgent,
                false,
                false,
                autoNameSuffix,
                1,
                null
        );


        // The first stage type comes from params; addListener appends one per added callback, and
        // repeated types are kept.
        stageTypes.add(params.type);

        mgId = params.mgId;
        this.packageId = packageId;
        this.filePath = filePath;
        this.url = url;
        this.progressListeners = new ArrayList<>();
        this.weakCallback = new WeakReference<>(downloadStateCallback);
    }

    /**
     * Each listener gets the path with the current totalBytes, then the owner is told the run
     * finished.
     */
    public static void dispatchResult(PackageDownloader downloader, String path, Object obj) {
        for (DownloadCallbacks.Callback progressListener : downloader.progressListeners) {
            progressListener.onResult(path, downloader.totalBytes, obj);
        }
        downloader.notifyFinished();
    }

    /**
     * A call while STARTED or DOWNLOADING does nothing, so the task cannot be enqueued twice.
     */
    public void start() {
        if (isRunning()){
            return;
        }
        /// 清空一下状态；
        LogUtils.log(TAG, "download:" + status + "  :mgId:" + mgId);
        state = app.state.RunState.UNDEFINED;
        setStatus(tech.sud.mgp.core.PkgDownloadStatus.PKG_DOWNLOAD_STARTED);
        // Detach the previous listener so late callbacks from an earlier run find no owner.
        if (listener != null) {
            listener.owner.clear();
        }
        listener = new WeakDownloadListener(this);
        request.listener = listener;

        // 将下载任务加入调度队列
        DownloadDispatcher dispatcher = OkDownload.with().downloadDispatcher;
        // Raised for the duration of the direct queue edits below and lowered again right after
        // the synchronized block.
        dispatcher.skipProceedCallCount.incrementAndGet();
        synchronized (dispatcher) {
            String message = "enqueueLocked for single task: " + request;
            // A task the dispatcher reports as completed or conflicting is not enqueued, yet the
            // status stays STARTED and the watchdog is still armed.
            if (!dispatcher.inspectCompleted(request) && !dispatcher.inspectForConflict(request)) {
                int readySize = dispatcher.readyAsyncCalls.size();
                synchronized (dispatcher) {
                    DownloadStore store = dispatcher.store;
                    DownloadCall call = new DownloadCall(request, true, new ArrayList<>(), store);
                    // The call runs at once while fewer than maxParallelRunningCount calls run;
                    // otherwise it waits in readyAsyncCalls.
                    if (dispatcher.runningAsyncSize() < dispatcher.maxParallelRunningCount) {
                        dispatcher.runningAsyncCalls.add(call);
                        dispatcher.getExecutorService().execute(call);
                    } else {
                        dispatcher.readyAsyncCalls.add(call);
                    }
                }
                // readySize was read before the add, so the ready queue is re-sorted only when
                // this call landed there.
                if (readySize != dispatcher.readyAsyncCalls.size()) {
                    Collections.sort(dispatcher.readyAsyncCalls);
                }
            }
        }
        dispatcher.skipProceedCallCount.decrementAndGet();

//        请求的同时，启动一个20s超时定时器；
        cancelTimeout();// 取消可能存在的旧超时任务
        timeoutTask = new TimeoutRunnable(this);
        handler.postDelayed(timeoutTask, 20000); // 20s 超时
    }


    /**
     * Every listener gets the current byte counts with the new status, and any status change
     * counts as activity for the watchdog.
     */
    public void setStatus(tech.sud.mgp.core.PkgDownloadStatus status) {
        this.status = status;
        long bytes = downloadedBytes;
        long totalBytes = this.totalBytes;
        for (DownloadCallbacks.Callback progressListener : progressListeners) {
            progressListener.onProgress(bytes, totalBytes, status);
        }
        lastUpdateTime = System.currentTimeMillis();
    }


    /**
     * True when any registered stage is one of the two game-package load types.
     */
    public boolean hasLoadingStage() {
        for (app.state.PackageTask stageType : stageTypes) {
            if (stageType == PackageTask.LoadMGPackageGamePackage
                    || stageType == PackageTask.PreloadPackageGamePackage
            ) {
                return true;
            }
        }
        return false;
    }


    /**
     * Clearing the weak owner as well as removing the post means a runnable already dequeued still
     * finds no downloader.
     */
    public final void cancelTimeout() {
        if (timeoutTask != null) {
            timeoutTask.owner.clear();
            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
    }


    /**
     * Once the status leaves STARTED and DOWNLOADING, the chain of checks stops without re-arming.
     */
    public final void checkTimeout() {
        if (!isRunning()){
            return;
        }

        // The difference is taken as an absolute value. Example: start stamps t=0; the check at
        // t=20000 sees exactly 20000, not over the limit, and re-arms; with no status change the
        // check at t=40000 sees 40000 and times out.
        boolean timeout = Math.abs(System.currentTimeMillis() - lastUpdateTime) > 20000;
        if (timeout) {
            LogUtils.log(TAG, "download timeout");
            request.cancel();
            // WAITING makes isRunning false, so later checks stop and start() may enqueue again;
            // the retry goes to the owner one second later.
            setStatus(tech.sud.mgp.core.PkgDownloadStatus.PKG_DOWNLOAD_WAITING);
            handler.postDelayed(this::onRetry, 1000L);
        } else {
            cancelTimeout();
            timeoutTask = new TimeoutRunnable(this);
            handler.postDelayed(timeoutTask, 20000); // 20s 超时
        }
    }


    /**
     * Unlike hasLoadingStage, this leaves to PackageTask.isLoad which stage types count.
     */
    public boolean isAnyStageActive() {
        for (app.state.PackageTask stageType : stageTypes) {
            if (PackageTask.isLoad(stageType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stopping the watchdog first means no timeout or retry follows a finished run, even if the
     * owner was collected.
     */
    public final void notifyFinished() {
        cancelTimeout();
        final DownloadStateCallback callback = weakCallback.get();
        if (callback != null) {
            callback.onFinished(this);
        }
    }

    /**
     * Each listener gets a new Throwable carrying only the message; status and watchdog stay
     * unchanged.
     */
    public final void notifyError(int error, String errorMessage) {
        for (DownloadCallbacks.Callback progressListener : progressListeners) {
            progressListener.onError(error, new Throwable(errorMessage));
        }
    }

    public final void onRetry() {
        final DownloadStateCallback callback = weakCallback.get();
        if (callback != null) {
            callback.onRetry();
        }
    }

    public boolean isRunning() {
        return this.status == tech.sud.mgp.core.PkgDownloadStatus.PKG_DOWNLOAD_STARTED || this.status == tech.sud.mgp.core.PkgDownloadStatus.PKG_DOWNLOAD_DOWNLOADING;
    }

    /**
     * Duplicates are found with the callback's equals; each new callback also adds its stage type
     * for hasLoadingStage and isAnyStageActive.
     */
    public void addListener(DownloadCallbacks.Callback callback) {
        if (callback == null) return;
        if (!progressListeners.contains(callback)) {
            progressListeners.add(callback);
            stageTypes.add(callback.getStageType());
        }
    }

    /**
     * Identity is packageId alone, so two downloaders for one package compare equal and hash
     * alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || PackageDownloader.class != o.getClass()) return false;
        PackageDownloader that = (PackageDownloader) o;
        return packageId == that.packageId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(packageId);
    }

    /**
     * The task is cancelled only while running, but listeners always see CANCELED before the list
     * is cleared, and the owner is told the run finished.
     */
    public void cancel() {
        if (isRunning()) {
            state = app.state.RunState.NORMAL;
            request.cancel();
        }
        setStatus(tech.sud.mgp.core.PkgDownloadStatus.PKG_DOWNLOAD_CANCELED);
        progressListeners.clear();
        notifyFinished();
    }


    public interface DownloadStateCallback {
        void onFinished(PackageDownloader downloader);

        void onRetry();
    }

    /**
     * Holds the downloader weakly; on taskStart every progress listener is told to retry.
     */
    public static class WeakDownloadListener extends BaseDownloadListener {
        public final WeakReference<PackageDownloader> owner;

        public WeakDownloadListener(PackageDownloader owner) {
            this.owner = new WeakReference<>(owner);
        }

        public final PackageDownloader getOwner() {
            return owner.get();
        }

        @Override
        public void taskStart(DownloadTask request) {
            PackageDownloader o = getOwner();
            if (o != null) {
                for (DownloadCallbacks.Callback l : o.progressListeners) l.onRetry();
            }
        }
    }
}
