/*
 * Downloads game packages as single .rpk files stored flat under <files dir>/sud/mgp/sudapp and
 * tracks them in the shared CoreInfoStore. downloadPackage puts a PackageInfo in the download
 * params' extra, and MgpEngine fetches the file. postDownload then deletes the game's previous
 * file, saves the record, trims old records and completes with an ExtendInfo marker. onSuccess
 * requires that marker before it reports the downloaded path on the UI thread. checkInstalled
 * prefers an embedded package, then a stored record verified through MgpEngine.
 */
package sud.runtime.pkg.rpk;

import android.content.Context;
import android.text.TextUtils;

import app.state.PackageTask;

import kit.base.util.AppUtils;

import app.download2.MgpEngine;
import app.download.executor.DownloadExecutors;
import app.download.listener2.FileDownloader;
import app.download.model.DownloadOptions;
import app.download.model.DownloadParams;
import sud.mgp.sdk.game.engine.loading.GameLoadingStateMachine;
import sud.runtime.pkg.PackageInfo;
import sud.mgp.sdk.game.engine.runtime.pkg.PackageLoader;
import sud.mgp.sdk.game.engine.runtime.store.CoreInfoStore;
import app.log.Logger2;
import sud.mgp.sdk.pkg.embedded.EmbeddedPackageResolver;
import app.util.FileUtils;
import sud.mgp.sdk.util.PathUtils;

import tech.sud.mgp.R;
import tech.sud.mgp.core.PkgDownloadStatus;

import java.io.File;
import java.util.ArrayList;

/**
 * 引擎包下载器
 */
public class SudAppPackageLoader implements PackageLoader {
    public static final String TAG = "SudMGP " + SudAppPackageLoader.class.getSimpleName();
    public final CoreInfoStore packageStore;
    public final String packageDir;
    /**
     * No extraction happens here; the .rpk is used as downloaded. A missing file or a
     * non-PackageInfo extra completes with null, so no ExtendInfo arrives.
     */
    public final FileDownloader postDownload = new FileDownloader() {

        @Override
        public void download(File file, long size, Object extra, FileDownloadCallback callback) {
            if (file == null || !(extra instanceof PackageInfo)) {
                callback.onComplete(null);
                return;
            }
            // ExtendInfo carries no data; its presence alone marks that this hook ran.
            ExtendInfo extendInfo = new ExtendInfo();
            PackageInfo packageInfo = (PackageInfo) extra;
            packageInfo.size = size;
            // Store and file work run on the download executor.
            DownloadExecutors.executor.execute(() -> onDownloaded(packageInfo, file, callback, extendInfo));
        }

        public final void onDownloaded(PackageInfo packageInfo, File file,
                                       FileDownloadCallback callback, ExtendInfo extendInfo) {
            long gameId = packageInfo.gameId;
            PackageInfo old = packageStore.get(String.valueOf(gameId));
            if (old != null) {
                if (!TextUtils.isEmpty(old.fileName)) {
                    // The old file sits directly in packageDir. It is deleted unless it is the
                    // very file just downloaded, as happens when the URL is unchanged.
                    File oldFile = new File(packageDir, old.fileName);
                    if (!oldFile.equals(file)) {
                        FileUtils.delete(oldFile.getAbsolutePath());
                    }
                }
            }

            // Unlike the aupk loader, the record is saved whenever the file exists, with no
            // further check.
            packageInfo.lastUsed = System.currentTimeMillis();
            packageStore.save(packageInfo);

            long targetId = packageInfo.gameId;
            ArrayList<PackageInfo> all = (ArrayList<PackageInfo>) packageStore.getAll();
            // Keeps at most 20 records. With 22 stored, the first 2 in getAll order lose their
            // record and file, except the current game, which is skipped.
            int limit = 20;
            if (all.size() > limit) {
                for (PackageInfo pi : all.subList(0, all.size() - limit)) {
                    if (pi.gameId != targetId) {
                        packageStore.remove(pi.gameId);
                        FileUtils.delete(packageDir + "/" + pi.fileName);
                    }
                }
            }

            callback.onComplete(extendInfo);
        }
    };

    @Override
    public void notifyLoading(int packageType, String mGamePackageDir, LoadingStage loadingStage) {
        // loadingStage must be a GameLoadingStateMachine.GameLoadStepImpl or the cast throws. The
        // step begins and ends at once, showing the downloading text in between unless it was
        // stopped.
        GameLoadingStateMachine.GameLoadStepImpl loadPackage = (GameLoadingStateMachine.GameLoadStepImpl) loadingStage;
        loadPackage.begin();
        if (!loadPackage.isStopped()) {
            loadPackage.getLoadingDisplay().show(loadPackage.getString(
                    R.string.fsm_mgp_game_loading_stage_loadPackage_install_game_package_downloading));
        }
        loadPackage.end();
    }

    @Override
    public void cancel(int packageType, long downloadId) {
        MgpEngine.instance().cancelTask(downloadId);
    }

    @Override
    public void checkInstalled(int packageType, long gameId, String appId, InstalledCallback callback) {
        // 没有回调则直接返回
        if (callback == null) {
            return;
        }
        // 优先使用内置的
        String embeddedMGPkgPath = EmbeddedPackageResolver.getEmbeddedMGPkgPath(gameId);
        if (embeddedMGPkgPath != null && !embeddedMGPkgPath.isEmpty()) {
            callback.onResult(true, embeddedMGPkgPath);
            return;
        }
        PackageInfo gamePackageInfo = packageStore.get(String.valueOf(gameId));
        if (gamePackageInfo != null) {
            Logger2.log(TAG, "isPackageInstalled gamePackageInfo != null");
            String fileName = gamePackageInfo.fileName;
            if (fileName != null && !fileName.isEmpty()) {
                // The reported path is the .rpk file itself.
                String installPath = new File(packageDir, gamePackageInfo.fileName).getAbsolutePath();
                DownloadOptions downloadOptions = new DownloadOptions();
                downloadOptions.type = PackageTask.LoadMGPackageGamePackage;
                downloadOptions.id = appId;
                downloadOptions.title = gamePackageInfo.title;
                // version and url hold packageDir and the file name, matching the directory and
                // name startDownload was given.
                downloadOptions.version = packageDir;
                downloadOptions.url = gamePackageInfo.fileName;
                downloadOptions.size = gamePackageInfo.size;
                boolean isOk = MgpEngine.instance().checkPackage(downloadOptions);
                Logger2.log(TAG, "isPackageInstalled isOk=" + isOk);
                if (isOk) {
                    // A confirmed hit refreshes lastUsed and saves the record again.
                    gamePackageInfo.lastUsed = System.currentTimeMillis();
                    packageStore.save(gamePackageInfo);
                    callback.onResult(true, installPath);
                    return;
                }
            }
        }

        callback.onResult(false, "");
    }

    @Override
    public long downloadPackage(DownloadParams downloadParams, DownloadCallback downloadCallback) {
        String gameUrl = downloadParams.url;
        // The file name is the URL's mapped name plus .rpk. gameId comes from
        // downloadParams.totalBytes and title from downloadParams.fileName, and url is not
        // recorded.
        String fileName = PathUtils.toFileName(gameUrl) + ".rpk";
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.gameId = downloadParams.totalBytes;
        packageInfo.title = downloadParams.fileName;
        packageInfo.fileName = fileName;
        // The record rides in extra so postDownload receives it together with the finished file.
        downloadParams.extra = packageInfo;
        Logger2.log(TAG, "downloadPackage");
        return MgpEngine.instance().startDownload(downloadParams, packageDir, fileName,
                new MgpEngine.DownloadListener() {

                    @Override
                    public PackageTask getTaskType() {
                        return downloadParams.type;
                    }

                    @Override
                    public void onProgress(long totalSize, long downloadedSize) {
                        // Every listener event is re-posted to the UI thread before it reaches
                        // downloadCallback.
                        AppUtils.INSTANCE.runOnUiThread(() -> downloadCallback.onProgress(totalSize, downloadedSize));
                    }

                    @Override
                    public void onFailure(int code, Throwable throwable) {
                        AppUtils.INSTANCE.runOnUiThread(() -> {
                            Logger2.log(TAG, "onDownloadFailure error" + throwable.toString());
                            downloadCallback.onFailure(code, throwable);
                        });
                    }

                    @Override
                    public void onStatus(long downloadId, long downloadedSize,
                                         PkgDownloadStatus status) {
                        AppUtils.INSTANCE.runOnUiThread(
                                () -> downloadCallback.onStatus(downloadId, downloadedSize, status));
                    }

                    @Override
                    public void onStart() {
                        AppUtils.INSTANCE.runOnUiThread(() -> {
                            Logger2.log(TAG, "onDownloadStart");
                            downloadCallback.onStart();
                        });
                    }

                    @Override
                    public void onTotalSize(long totalSize) {
                        AppUtils.INSTANCE.runOnUiThread(() -> {
                            Logger2.log(TAG, "onDownloadInfo totalSize=" + totalSize);
                            downloadCallback.onTotalSize(totalSize);
                        });
                    }

                    @Override
                    public void onSuccess(String path, long size, Object extra) {
                        AppUtils.INSTANCE.runOnUiThread(() -> {
                            if (extra instanceof ExtendInfo) {
                                Logger2.log(TAG, "onDownloadSuccess path=" + path);
                                downloadCallback.onSuccess(path);
                            } else {
                                downloadCallback.onFailure(-1, new Throwable("extendInfo empty"));
                            }
                        });
                    }
                }, postDownload);
    }

    /**
     * packageDir is fixed at construction; store is the instance PackageRouter also hands to
     * UtAppPackageLoader.
     */
    public SudAppPackageLoader(Context context, CoreInfoStore store) {
        packageStore = store;
        packageDir = new File(context.getFilesDir(), "sud/mgp/sudapp").getAbsolutePath();
    }

    /**
     * Empty marker that postDownload returns on completion.
     */
    public static class ExtendInfo {
    }
}
