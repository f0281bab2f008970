/*
 * Declares the contract each engine-package loader follows: signal a loading stage, check whether
 * a game's package is already present, start a download and cancel it by task id. Download events
 * come back through DownloadCallback and install checks through InstalledCallback.
 */
package sud.mgp.sdk.game.engine.runtime.pkg;

import app.download.model.DownloadParams;

import tech.sud.mgp.core.PkgDownloadStatus;

/**
 * 引擎包下载器
 * 基于不同的包类型下载不同的引擎包
 */

public interface PackageLoader {

    // 准备状态，即即将下载
    void notifyLoading(int type, String gameId, LoadingStage loadingStage);

    // 取消下载
    void cancel(int type, long taskId);

    // 检查是否已经下载安装
    void checkInstalled(int type, long gameId, String id, InstalledCallback callback);

    // 下载
    long downloadPackage(DownloadParams downloadParams, DownloadCallback downloadCallback);
    
    interface LoadingStage {
    }

    interface InstalledCallback {
        /**
         * Implementations here pass an empty path when isInstalled is false.
         */
        void onResult(boolean isInstalled, String packagePath);
    }

    interface DownloadCallback {

        void onStart();

        void onSuccess(String path);

        void onFailure(int code, Throwable throwable);

        void onProgress(long totalSize, long downloadedSize);

        void onTotalSize(long totalSize);

        void onStatus(long downloadId, long downloadedSize, PkgDownloadStatus status);
    }
}
