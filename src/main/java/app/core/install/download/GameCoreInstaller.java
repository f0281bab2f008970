/*
 * Downloads a zipped core for the device's ABI, then unpacks it into a cache folder on a
 * background executor. It copies the native library and the jar into a per-ABI core folder and
 * records the core's metadata as JSON in shared preferences. downloadCore starts the engine
 * download with downloadProcessor as its post-processor, and its listener's handleResult expects
 * the CopyResult that processor produces. isCoreInstalled later reads the same preferences key and
 * asks the engine to verify the installed files. coreDir and cacheDir are fixed at construction
 * and shared by all these steps.
 */
package app.core.install.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import app.download2.MgpEngine;
import app.download.executor.DownloadExecutors;
import app.download.listener2.FileDownloader;
import app.download.listener2.FileDownloader.FileDownloadCallback;
import app.download.model.DownloadOptions;
import app.download.model.DownloadParams;
import app.core.install.CoreInstaller;
import app.sdk.runtime.game.engine.core.store.CoreInfoStore;
import app.game.loader.CoreLoader;
import app.game.loader.CoreLoader.InstallProgress;
import app.util.FileUtils;
import app.log.Logger2;
import app.sdk.runtime.util.PathUtils;

import app.state.PackageTask;

import common.util.android.AppUtils.DisplayUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import tech.sud.mgp.core.PkgDownloadStatus;

public class GameCoreInstaller implements CoreInstaller {

    public static final String TAG = "SudMGP " + GameCoreInstaller.class.getSimpleName();
    public final CoreInfoStore coreInfoStore;
    /**
     * Per-ABI folder under the app files directory holding the installed library and jar; it is
     * emptied at the start of each download.
     */
    public final String coreDir;
    /**
     * Scratch folder for the downloaded archive and its unpacked contents; it is deleted after
     * every processing attempt.
     */
    public final String cacheDir;

    // Unpacks the downloaded core archive off the main thread and records the installed core info.
    public final FileDownloader downloadProcessor = new FileDownloader() {
        @Override
        public void download(File downloadedFile, long fileSize, Object extraData, FileDownloadCallback callback) {
            // A missing file or an extra that is not a CoreInfo skips unpacking and completes with
            // null, which handleResult reports as "core info empty" if it receives it.
            if (downloadedFile != null && extraData instanceof CoreInfo) {
                CoreInfo coreInfo = (CoreInfo) extraData;
                // The archive size is stored before unpacking so that it goes into the saved JSON
                // record.
                coreInfo.fTotalSize = fileSize;
                String filePath = downloadedFile.getPath();
                // Unpacking and copying run on the shared download executor, not on the calling
                // thread; the path is read before the hand-off.
                DownloadExecutors.executor.execute(() -> processDownload(filePath, coreInfo, callback));
            } else {
                callback.onComplete(null);
            }
        }

        // Each stage runs only if the previous one succeeded, and the CopyResult flags show where
        // it stopped: for example, unzipped=true with copied=false means the library or jar copy
        // failed.
        public final void processDownload(String filePath, CoreInfo coreInfo, FileDownloadCallback callback) {
            CopyResult result = new CopyResult();
            
            result.unzipped = FileUtils.unzip(filePath, cacheDir);
            if (result.unzipped) {
                // Reads from dynamic_load inside the unpacked archive; for ABI x86_64 the library
                // comes from cacheDir/dynamic_load/x86_64/libsud.so and the jar from
                // cacheDir/dynamic_load/sud-dex.jar.
                result.copied = copyCoreFiles(GameCoreInstaller.this, selectAbi(), cacheDir + "/dynamic_load", coreDir);
                if (result.copied) {
                    // Sizes are read from the copies in coreDir, so they are the sizes of the
                    // installed files that isCoreInstalled later passes to checkDownload.
                    result.jarSize = FileUtils.getFileSize(new File(coreDir + "/sud-dex.jar"));
                    result.soSize = FileUtils.getFileSize(new File(coreDir + "/libsud.so"));
                    coreInfo.fTotalSizeSudDexJar = result.jarSize;
                    coreInfo.fTotalSizeLibSudSo = result.soSize;

                    String json = null;
                    try {
                        JSONObject object = new JSONObject();
                        object.put("version", coreInfo.version);
                        object.put("url", coreInfo.url);
                        object.put("fNameMd5", coreInfo.fNameMd5);
                        object.put("fTotalSize", coreInfo.fTotalSize);
                        object.put("fTotalSizeSudDexJar", coreInfo.fTotalSizeSudDexJar);
                        object.put("fTotalSizeLibSudSo", coreInfo.fTotalSizeLibSudSo);
                        json = object.toString();
                    } catch (JSONException ignored) {
                    }
                    SharedPreferences.Editor editor = coreInfoStore.prefs.edit();
                    // If building the JSON failed, the stored record is removed rather than left
                    // describing an older core.
                    if (json != null && !json.isEmpty()) {
                        editor.putString("sudrt_game_core_info", json);
                    } else {
                        editor.remove("sudrt_game_core_info");
                    }
                    // apply writes asynchronously, and the record is written only when both the
                    // unzip and the copy succeeded.
                    editor.apply();
                }
            }
            
            // The cache is deleted whether or not unpacking succeeded, and before the result is
            // reported.
            DisplayUtil.deleteDir(cacheDir);
            callback.onComplete(result);
        }
    };

    /**
     * Outcome of processDownload; jarSize and soSize stay 0 unless copied is true.
     */
    public static class CopyResult {
        public boolean unzipped;
        public boolean copied;
        public long jarSize;
        public long soSize;
    }

    /**
     * The ABI is chosen once here, so coreDir stays tied to that ABI for the object's lifetime.
     */
    public GameCoreInstaller(Context context, CoreInfoStore store) {
        this.coreInfoStore = store;
        String arch = selectAbi();
        this.coreDir = new File(context.getFilesDir(), "sud/mgp/sudcore/" + arch).getAbsolutePath();
        this.cacheDir = new File(context.getCacheDir(), "sud/mgp/sudcache").getAbsolutePath();
    }

    @Override
    public void cancelDownload(int engine, long taskId) {
        // Ignores engine and cancels by the task id that startDownload returned in downloadCore.
        MgpEngine.EngineHandle.engine.cancelTask(taskId);
    }

    /**
     * The files are already copied during download, so this only logs 100 percent and completes
     * with the given folder; callback must be an InstallProgress or the cast throws
     * ClassCastException.
     */
    @Override
    public void installCore(int engine, String coreDir, ProgressCallback callback) {
        InstallProgress progressCallback = (InstallProgress) callback;
        float percent = 100.0f;
        Logger2.i(CoreLoader.LOG_TAG, "core install progress: " + percent);
        progressCallback.onComplete(coreDir);
    }

    @Override
    public long downloadCore(int engine, PackageTask task, String coreId, String url, String version, String checksum, String savePath, final InstallListener listener) {
        // The archive name is the MD5 of the URL plus .zip, so a given URL always maps to the same
        // file name.
        String fileNameMd5 = PathUtils.md5(url) + ".zip";
        CoreInfo coreInfo = new CoreInfo();
        coreInfo.version = version;
        coreInfo.url = url;
        coreInfo.fNameMd5 = fileNameMd5;

        // Both folders are emptied first, so any previously installed core is removed before the
        // new download begins.
        DisplayUtil.clearDir(coreDir);
        DisplayUtil.clearDir(cacheDir);

        DownloadParams params = new DownloadParams();
        params.type = task;
        params.url = url;
        params.savePath = savePath;
        params.extra = coreInfo;

        // Every callback that reaches the caller's InstallListener is first posted to the main
        // thread.
        return MgpEngine.EngineHandle.engine.startDownload(params, cacheDir, fileNameMd5, new MgpEngine.DownloadListener() {
            @Override
            public PackageTask getPackageTask() {
                return task;
            }

            @Override
            public void onTotalSize(long totalSize) {
                DisplayUtil.runOnMain(() -> Logger2.d(TAG, "onDownloadInfo totalSize=" + totalSize));
            }

            @Override
            public void onStart() {
                DisplayUtil.runOnMain(() -> {
                    Logger2.d(TAG, "onDownloadStart");
                    listener.onStart();
                });
            }

            @Override
            public void onStatus(long startTime, long endTime, PkgDownloadStatus status) {}

            @Override
            public void onProgress(long uploaded, long total) {
                DisplayUtil.runOnMain(() -> listener.onProgress(uploaded, total));
            }

            @Override
            public void onFailure(int code, Throwable cause) {
                DisplayUtil.runOnMain(() -> listener.onFailure(code, cause));
            }

            @Override
            public void onSuccess(String md5, long size, Object downloadInfo) {
                // downloadInfo is expected to be the CopyResult built by downloadProcessor.
                DisplayUtil.runOnMain(() -> handleResult(downloadInfo, listener));
            }

            // Failures go through this DownloadListener's own onFailure, which posts them to the
            // main thread again; an unzip failure is reported before a copy failure.
            private void handleResult(Object downloadInfo, InstallListener listener) {
                if (downloadInfo instanceof CopyResult) {
                    CopyResult result = (CopyResult) downloadInfo;
                    
                    if (!result.unzipped) {
                        onFailure(-1, new Throwable("unzip fail"));
                        Logger2.d(TAG, "onDownloadSuccess unzip fail");
                        return;
                    }
                    
                    if (!result.copied) {
                        onFailure(-1, new Throwable("copy runtime fail"));
                        Logger2.d(TAG, "onDownloadSuccess copy runtime fail");
                        return;
                    }
                    
                    listener.onSuccess(coreDir, result.jarSize, result.soSize);
                    Logger2.d(TAG, "onDownloadSuccess success");
                    return;
                }
                
                // Any downloadInfo that is not a CopyResult, null included, ends here.
                onFailure(-1, new Throwable("core info empty"));
                Logger2.d(TAG, "onDownloadSuccess core info empty");
            }
        }, downloadProcessor);
    }

    // Copies the ABI-specific libsud.so and the shared sud-dex.jar into the core directory.
    public static boolean copyCoreFiles(GameCoreInstaller installer, String arch, String srcDir, String destDir) {
        String srcPath = srcDir + "/";
        String destPath = destDir + "/";
        
        // For arch arm64-v8a the source is srcDir/arm64-v8a/libsud.so, while the destination sits
        // directly in destDir without an ABI subfolder.
        String srcSoPath = srcPath + arch + "/" + "libsud.so";
        String destSoPath = destPath + "libsud.so";
        File destSoFile = new File(destSoPath);
        if (destSoFile.exists()) {
            destSoFile.delete();
        }
        
        // If the library copy fails, false is returned without touching the jar, although the old
        // library has already been deleted.
        if (!DisplayUtil.copyFile(srcSoPath, destSoPath)) {
            return false;
        }
        
        String srcJarPath = srcPath + "sud-dex.jar";
        String destJarPath = destPath + "sud-dex.jar";
        File destJarFile = new File(destJarPath);
        if (destJarFile.exists()) {
            destJarFile.delete();
        }
        
        // The result now depends only on the jar copy, because reaching this line means the
        // library copy succeeded.
        return DisplayUtil.copyFile(srcJarPath, destJarPath);
    }

    /**
     * A null callback returns without doing anything; a missing, empty or malformed record, or one
     * lacking any key, counts as not installed.
     */
    @Override
    public void isCoreInstalled(int engine, String coreDir, CoreInstaller.InstallCallback callback) {
        if (callback == null) {
            return;
        }
        
        String string = coreInfoStore.prefs.getString("sudrt_game_core_info", "");
        CoreInfo gameCoreInfo;
        if (string != null && !string.isEmpty()) {
            try {
                JSONObject object = new JSONObject(string);
                gameCoreInfo = new CoreInfo();
                gameCoreInfo.version = object.getString("version");
                gameCoreInfo.url = object.getString("url");
                gameCoreInfo.fNameMd5 = object.getString("fNameMd5");
                gameCoreInfo.fTotalSize = object.getInt("fTotalSize");
                gameCoreInfo.fTotalSizeSudDexJar = object.getInt("fTotalSizeSudDexJar");
                gameCoreInfo.fTotalSizeLibSudSo = object.getInt("fTotalSizeLibSudSo");
            } catch (JSONException e) {
                gameCoreInfo = null;
            }
        } else {
            gameCoreInfo = null;
        }

        if (gameCoreInfo != null) {
            Logger2.d(TAG, "isCoreInstalled gameCoreInfo != null");
            
            // The options carry the recorded version, both folders, both file names and their
            // recorded sizes for checkDownload; the coreDir argument goes in id and this
            // installer's coreDir in version.
            DownloadOptions options = new DownloadOptions();
            options.type = PackageTask.LoadMGPackageCore;
            options.id = coreDir;
            options.title = gameCoreInfo.version;
            options.version = this.coreDir;
            options.url = "sud-dex.jar";
            options.size = gameCoreInfo.fTotalSizeSudDexJar;
            options.md5 = "libsud.so";
            options.offset = gameCoreInfo.fTotalSizeLibSudSo;
            
            // Installed is reported only when a record exists and checkDownload accepts it; either
            // way the callback gets selectAbi() and this.coreDir rather than the coreDir argument.
            if (MgpEngine.EngineHandle.engine.checkDownload(options)) {
                callback.onResult(true, selectAbi(), this.coreDir);
                return;
            }
        }
        
        callback.onResult(false, selectAbi(), this.coreDir);
    }

    /**
     * Returns the first of CPU_ABI and CPU_ABI2 that is one of four accepted ABIs, otherwise
     * arm64-v8a; for example, CPU_ABI "armeabi" with CPU_ABI2 "armeabi-v7a" gives armeabi-v7a.
     */
    public String selectAbi() {
        String primaryAbi = Build.CPU_ABI;
        
        if (primaryAbi != null && 
            (primaryAbi.equals("armeabi-v7a") ||
             primaryAbi.equals("arm64-v8a") ||
             primaryAbi.equals("x86") ||
             primaryAbi.equals("x86_64"))) {
            return primaryAbi;
        }

        String secondaryAbi = Build.CPU_ABI2;
        
        if (secondaryAbi != null && 
            (secondaryAbi.equals("armeabi-v7a") ||
             secondaryAbi.equals("arm64-v8a") ||
             secondaryAbi.equals("x86") ||
             secondaryAbi.equals("x86_64"))) {
            return secondaryAbi;
        }

        return "arm64-v8a";
    }
}
