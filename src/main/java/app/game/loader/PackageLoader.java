/*
 * Loads a game package as one load step. Start fails on missing info, finishes at once if the
 * package is already installed, and otherwise builds a download request from the game info. A
 * successful download leads to an install, and only onInstallSuccess reports LoadPackage complete.
 * Start, the listeners and cancel share the stopped flag and gameInfo, and each listener ignores
 * events after cancel. Download success and failure each send one statistics event.
 */
package app.game.loader;

import android.content.Context;

import app.download.model.DownloadParams;
import app.game.install.GameRuntime;
import app.game.install.pkg.PkgLoader;
import app.log.Logger;
import app.report.ReportEvent;

import app.state.PackageTask;
import app.command.CoreCommand;
import app.report.StatsReporter;

import tech.sud.mgp.R;
import tech.sud.mgp.core.GameInfo;
import tech.sud.mgp.core.PkgDownloadStatus;

public class PackageLoader implements LoadStep {
    public static final String LOG_TAG = "SudMGP " + PackageLoader.class.getSimpleName();
    public final Context context;
    public final PkgLoader packageDownloader;
    public final LoadListener callback;
    public GameInfo gameInfo;
    /**
     * Id returned by downloadPackage; it stays 0 until a download starts, and cancel passes it to
     * the downloader.
     */
    public long packageTaskId = 0;
    /**
     * Set by cancel and cleared by start; every listener method returns early while it is true.
     */
    public boolean stopped = false;
    public long gameId = 0;

    public PackageLoader(Context context, GameRuntime runtime, LoadListener callback) {
        this.context = context;
        this.packageDownloader = runtime.getPackageLoader();
        this.callback = callback;
    }

    @Override
    public void start(GameInfo gameInfo, int mode, String gameLevel) {
        stopped = false;
        // Checked before gameInfo is stored, so a failed start leaves the previous gameInfo in
        // place for cancel.
        if (null == gameInfo) {
            String msg = "null == gameInfo";
            callback.fail(CoreCommand.LoadPackage, -1, msg);
            return;
        }
        this.gameInfo = gameInfo;
        gameId = gameInfo.mgId;
        // An installed package skips download and install, and the step completes at once.
        if (gameInfo.isInstalled) {
            callback.complete(CoreCommand.LoadPackage);
            return;
        }
        String url = "";
        // Only engine 1 takes its URL from eUrl; for any other engine the URL stays empty and the
        // step fails below. For example, engine 2 gives url "" and ends in fail with code -1.
        if (1 == gameInfo.engine) {
            url = gameInfo.eUrl;
        }
        if (null == url || url.isEmpty()) {
            String msg = "null == gameInfo.eUrl || gameInfo.eUrl.isEmpty()";
            callback.fail(CoreCommand.LoadPackage, -1, msg);
            return;
        }
        // Game info fields are copied into the request as written. The returned task id is kept so
        // cancel can stop this download.
        DownloadParams params = new DownloadParams();
        params.priority = gameInfo.engine;
        params.type = PackageTask.LoadMGPackageGamePackage;
        params.totalBytes = gameInfo.mgId;
        params.url = url;
        params.fileName = gameInfo.version;
        params.savePath = gameInfo.hash;
        packageTaskId = packageDownloader.downloadPackage(params, downloadListener);
    }

    public final PkgLoader.DownloadCallback downloadListener = new PkgLoader.DownloadCallback() {
        /**
         * 为游戏包信息埋点
         */
        public ReportEvent report = null;

        // Total size and status updates are ignored; progress reaches the listener only through
        // onProgress.
        @Override
        public void onTotalSize(long totalSizeByte) {

        }

        @Override
        public void onStart() {
            Logger.d(LOG_TAG, "PackageDownloadListener.onDownloadStart");
            if (stopped) {
                return;
            }
            String msg = context.getString(R.string.fsm_mgp_game_loading_stage_loadPackage_game_package_download_start);
            callback.showTip(msg);

            // Created only when onStart runs while not stopped; success and failure send it only
            // if it exists.
            report = new ReportEvent("downloadGamePkg");
        }

        @Override
        public void onProgress(long doneByte, long totalByte) {
            Logger.i(LOG_TAG, "PackageDownloadListener.onDownloadProgress " + doneByte + "/" + totalByte);
            if (stopped) {
                return;
            }
            callback.showProgress(CoreCommand.LoadPackage, doneByte, totalByte);
        }

        @Override
        public void onStatus(long doneByte, long totalByte, PkgDownloadStatus status) {

        }

        @Override
        public void onSuccess(String pkgPath) {
            Logger.i(LOG_TAG, "PackageDownloadListener.onSuccess");
            if (stopped) {
                return;
            }
            String msg = context.getString(R.string.fsm_mgp_game_loading_stage_loadPackage_game_package_download_finish);
            callback.showTip(msg);

            // The package path is recorded before the install starts, so the install and later
            // steps see where the package was saved.
            gameInfo.gamePath = pkgPath;
            // The step is not complete yet; installListener finishes it after the install.
            packageDownloader.installPackage(gameInfo.engine, pkgPath, installListener);

            if (report != null) {
                if (gameInfo != null) {
                    report.put("engine", gameInfo.engine);
                }
                // Package type 2 marks a game package, next to the engine of the current game.
                report.put("package_type", 2);
                report.code = 0;
                report.message = "success";
                report.gameId = String.valueOf(gameId);
                StatsReporter.reportStats(report);
            }
        }

        @Override
        public void onFailure(int errCode, Throwable throwable) {
            Logger.e(LOG_TAG, "PackageDownloadListener.onFailure:", throwable);
            if (stopped) {
                return;
            }
            String msg = context.getString(R.string.fsm_mgp_game_loading_stage_loadPackage_game_package_download_fail);
            callback.showTip(msg);

            msg = throwable.toString();
            // The step fails with the downloader's error code before the statistics event records
            // the same code and message.
            callback.fail(CoreCommand.LoadPackage, errCode, msg);

            if (report != null) {
                if (gameInfo != null) {
                    report.put("engine", gameInfo.engine);
                }
                report.put("package_type", 2);
                report.code = errCode;
                if (msg != null) {
                    report.message = msg;
                }
                report.gameId = String.valueOf(gameId);
                StatsReporter.reportStats(report);
            }
        }
    };

    /**
     * Install stage: a start tip, then on success a finish tip and completion of LoadPackage.
     */
    public final PkgLoader.LoadingStage installListener = new PkgLoader.LoadingStage() {
        @Override
        public void onInstallStart() {
            Logger.d(LOG_TAG, "PackageInstallListener.onInstallStart");
            if (stopped) {
                return;
            }
            String msg = context.getString(R.string.fsm_mgp_game_loading_stage_loadPackage_install_game_package_start);
            callback.showTip(msg);
        }

        @Override
        public void onInstallSuccess() {
            Logger.d(LOG_TAG, "PackageInstallListener.onSuccess");
            if (stopped) {
                return;
            }
            String msg = context.getString(R.string.fsm_mgp_game_loading_stage_loadPackage_install_game_package_download_finish);
            callback.showTip(msg);

            callback.complete(CoreCommand.LoadPackage);
        }
    };

    @Override
    public void cancel() {
        // The flag is raised first so callbacks triggered by the cancel are ignored; without a
        // prior start there is no gameInfo and nothing to cancel.
        stopped = true;
        if (gameInfo != null) {
            packageDownloader.cancel(gameInfo.engine, packageTaskId);
        }
    }
}
