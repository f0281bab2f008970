/*
 * Downloads game packages as .aupk archives, unpacks each into a StreamingAssets folder beside it,
 * and tracks them in the shared CoreInfoStore. downloadPackage stores a PackageInfo in the
 * download params' extra and hands MgpEngine the listener plus the postDownload hook. Once the
 * file arrives, the hook deletes the game's previous archive, unzips, saves the record, trims old
 * records and completes with an UnzipResult. The listener turns that result into success or
 * failure on the UI thread. checkInstalled prefers an embedded package, then a stored record
 * verified through MgpEngine.
 */
package sud.runtime.pkg.aupk;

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
public class UtAppPackageLoader implements PackageLoader {
    public static final String TAG = "SudMGP " + UtAppPackageLoader.class.getSimpleName();
    public final CoreInfoStore packageStore;
    /**
     * Root for this loader's files: <files dir>/sud/mgp/utapp, with one subfolder per package
     * named from its URL.
     */
    public final String packageDir;
    /**
     * Runs after MgpEngine finishes a file. extra must be the PackageInfo set in downloadPackage;
     * otherwise it completes with null instead of an UnzipResult.
     */
    public final FileDownloader postDownload = new FileDownloader() {

        @Override
        public void download(File file, long size, Object extra, FileDownloadCallback callback) {
            if (file == null || !(extra instanceof PackageInfo)) {
                callback.onComplete(null);
                return;
            }
            PackageInfo packageInfo = (PackageInfo) extra;
            // Keeps the final downloaded size so checkInstalled can later pass it to checkPackage.
            packageInfo.size = size;
            // Unzipping and store work move onto the download executor.
            DownloadExecutors.executor.execute(() -> onDownloaded(packageInfo, file, callback));
        }

        public final void onDownloaded(PackageInfo packageInfo, File file, FileDownloadCallback callback) {
            long gameId = packageInfo.gameId;
            // The old archive path is rebuilt from the old record's URL. The equals check keeps
            // the file just downloaded from being deleted when the URL is unchanged.
            PackageInfo old = packageStore.get(String.valueOf(gameId));
            if (old != null) {
                if (!TextUtils.isEmpty(old.fileName)) {
                    File oldFile = new File(packageDir + "/" + PathUtils.toFileName(old.url), old.fileName);
                    if (!oldFile.equals(file)) {
                        FileUtils.delete(oldFile.getAbsolutePath());
                    }
                }
            }
            String unzipPath = file.getPath();
            // Extracts into a sibling of the archive: for .../utapp/abc/abc.aupk the target is
            // .../utapp/abc/StreamingAssets.
            String unzipDirPath = unzipPath.substring(0, unzipPath.lastIndexOf('/')) + "/StreamingAssets";
            AppUtils.INSTANCE.ensureDir(unzipDirPath);
            UnzipResult result = new UnzipResult();
            if (FileUtils.unzip(unzipPath, unzipDirPath)) {
                result.success = true;
                // Only a successful unzip stamps lastUsed, saves the record and runs trimming.
                packageInfo.lastUsed = System.currentTimeMillis();
                packageStore.save(packageInfo);

                long targetId = packageInfo.gameId;
                ArrayList<PackageInfo> all = (ArrayList<PackageInfo>) packageStore.getAll();
                // Keeps at most 10 records. With 13 stored, the first 3 in getAll order lose their
                // record, archive and StreamingAssets folder. The game just saved is skipped, so
                // 11 can remain.
                int limit = 10;
                if (all.size() > limit) {
                    for (PackageInfo pi : all.subList(0, all.size() - limit)) {
                        if (pi.gameId != targetId) {
                            packageStore.remove(pi.gameId);
                            FileUtils.delete(packageDir + "/" + pi.dirName + "/" + pi.fileName);
                            FileUtils.delete(packageDir + "/" + pi.dirName + "/StreamingAssets");
                        }
                    }
                }
            }
            // path is set even when unzip fails; success tells the listener which case occurred.
            result.path = unzipDirPath;
            callback.onComplete(result);
        }
    };

    @Override
    public void notifyLoading(int packageType, String mGamePackageDir, LoadingStage loadingStage) {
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
                String dirName = PathUtils.toFileName(gamePackageInfo.url);
                // The reported path is the extracted StreamingAssets folder, not the archive.
                String installPath = new File(packageDir + "/" + dirName,
                        "StreamingAssets").getAbsolutePath();
                DownloadOptions downloadOptions = new DownloadOptions();
                downloadOptions.type = PackageTask.LoadMGPackageGamePackage;
                downloadOptions.id = appId;
                downloadOptions.title = gamePackageInfo.title;
                // version carries the package folder and url the archive file name, the same pair
                // startDownload received as directory and file name.
                downloadOptions.version = packageDir + "/" + dirName;
                downloadOptions.url = gamePackageInfo.fileName;
                downloadOptions.size = gamePackageInfo.size;
                downloadOptions.threads = 5;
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
        // For a URL that maps to the name abc, the archive is abc.aupk under folder abc. gameId is
        // read from downloadParams.totalBytes and title from downloadParams.fileName.
        String gameUrl = downloadParams.url;
        String fileName = PathUtils.toFileName(gameUrl);
        String zipName = fileName + ".aupk";
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.url = downloadParams.url;
        packageInfo.gameId = downloadParams.totalBytes;
        packageInfo.title = downloadParams.fileName;
        packageInfo.fileName = zipName;
        packageInfo.dirName = fileName;
        Logger2.log(TAG, "downloadPackage");
        // The record rides in extra so postDownload receives it together with the finished file.
        downloadParams.extra = packageInfo;
        return MgpEngine.instance().startDownload(downloadParams, packageDir + "/" + fileName, zipName,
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
                            if (extra instanceof UnzipResult) {
                                boolean success = ((UnzipResult) extra).success;
                                String unzipPath = ((UnzipResult) extra).path;
                                if (success) {
                                    Logger2.log(TAG, "onDownloadSuccess path=" + path);
                                    downloadCallback.onSuccess(unzipPath);
                                } else {
                                    Logger2.log(TAG, "unzip error");
                                    downloadCallback.onFailure(-1, new Exception("unzip error"));
                                }
                            } else {
                                Logger2.log(TAG, "unzip error");
                                downloadCallback.onFailure(-1, new Exception("unzip error"));
                            }
                        });
                    }
                }, postDownload);
    }

    /**
     * packageDir is fixed at construction; store is the instance PackageRouter also hands to
     * SudAppPackageLoader.
     */
    public UtAppPackageLoader(Context context, CoreInfoStore store) {
        packageStore = store;
        packageDir = new File(context.getFilesDir(), "sud/mgp/utapp").getAbsolutePath();
    }

    /**
     * Completion result built by postDownload: success says whether the archive unpacked, and path
     * is the StreamingAssets folder.
     */
    public static class UnzipResult {
        public boolean success;
        public String path;
    }
}
