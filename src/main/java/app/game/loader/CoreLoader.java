/*
 * Loads the game engine core as one load step: it validates the core summary in the global SDK
 * manifest, asks the installer whether a core under that key is already present, and otherwise
 * downloads and then installs it. The result is reported through the LoadListener as complete or
 * fail for CoreCommand.LoadCore, with tips and progress along the way. Start, the installer
 * callbacks and cancel share the stopped flag and the current gameInfo. Every asynchronous
 * callback checks stopped first, so cancel silences any later results. Each download also sends
 * one statistics event when it ends.
 */
package app.game.loader;

import android.content.Context;

import app.game.install.GameRuntime;
import app.core.install.CoreInstaller;
import app.log.Logger2;
import app.meta.ManifestInfo;
import app.report.ReportEvent;
import app.sdk.SdkConfig;

import app.state.PackageTask;
import app.command.CoreCommand;
import app.report.StatsReporter;

import tech.sud.mgp.R;
import tech.sud.mgp.core.GameInfo;

public class CoreLoader implements LoadStep{
    public static final String LOG_TAG = "SudMGP " + CoreLoader.class.getSimpleName();
    public final Context context;
    public final CoreInstaller coreManager;
    public final LoadListener callback;
    public GameInfo gameInfo;
    /**
     * Task id returned by downloadCore and passed back to cancelDownload; it stays 0 until a
     * download has actually been started.
     */
    public long coreTaskId = 0;
    /**
     * Cleared by start and set by cancel; while true, every callback below returns before touching
     * gameInfo or the listener.
     */
    public boolean stopped = false;
    public long gameId = 0;

    public CoreLoader(Context context, GameRuntime runtime, LoadListener callback) {
        this.context = context;
        this.callback = callback;
        // The installer comes from the runtime's cache, so the lookup, the download, the install
        // and cancelDownload all go to the same instance.
        this.coreManager = runtime.getCache();
    }

    @Override
    public void start(GameInfo gameInfo, int mode, String gameLevel) {
        stopped = false;
        this.gameInfo = gameInfo;
        gameId = gameInfo.mgId;
        ManifestInfo.Summary summary = null;
        // Each level of the manifest may be absent; a missing level leaves summary null, which the
        // check below turns into a failure.
        if (SdkConfig.manifestInfo != null && SdkConfig.manifestInfo.details != null) {
            summary = SdkConfig.manifestInfo.details.summary;
        }
        // Category, title and subtitle must all be non-empty; otherwise the step fails at once
        // without asking the installer.
        if (summary == null || summary.category == null || summary.category.isEmpty()
                || summary.title == null || summary.title.isEmpty()
                || summary.subtitle == null || summary.subtitle.isEmpty()) {
            callback.fail(CoreCommand.LoadCore, -1, "sdkEtCfg url_arm64_v8a version key cannot be empty");
            return;
        }

        final ManifestInfo.Summary coreConfig = summary;
        // The title is the lookup key for an installed core, and title and subtitle are passed
        // again to downloadCore if a download is needed.
        String key = summary.title;
        CoreInstaller.InstallCallback cb = new CoreInstaller.InstallCallback() {
            @Override
            public void onResult(boolean isInstalled, String coreVersion, String corePath) {
                Logger2.d(LOG_TAG, "isCoreInstalled isInstalled=" + isInstalled);
                // The installer may answer after cancel, so a stale answer must neither complete
                // the step nor start a download.
                if (stopped) {
                    return;
                }
                if (isInstalled) {
                    CoreLoader.this.gameInfo.etCorePath = corePath;
                    callback.complete(CoreCommand.LoadCore);
                } else {
                    // The URL is chosen from the summary together with the version reported by the
                    // installer, so a missing core is fetched at that version.
                    String downloadUrl = GameRuntime.selectAbiUrl(coreConfig, coreVersion);
                    // Keeping the id lets cancel stop this download; the listener then drives the
                    // rest of the step.
                    coreTaskId = coreManager.downloadCore(CoreLoader.this.gameInfo.engine, PackageTask.LoadMGPackageCore, coreVersion, downloadUrl, coreConfig.title, coreConfig.subtitle, null, coreDownloadListener);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (stopped) {
                    return;
                }
                String msg = throwable.toString();
                callback.fail(CoreCommand.LoadCore, -1, msg);
            }
        };
        coreManager.isCoreInstalled(gameInfo.engine, key, cb);
    }

    /**
     * A single listener object serves every download made by this loader, so its report field is
     * replaced at each onStart.
     */
    public CoreInstaller.InstallListener coreDownloadListener = new CoreInstaller.InstallListener() {
        public ReportEvent report = null;
        @Override
        public void onStart() {
            Logger2.d(LOG_TAG, "CoreDownloadListener.onDownloadStart");
            if (stopped) {
                return;
            }
            String msg = context.getString(R.string.fsm_mgp_game_loading_stage_load_core_download_start);
            callback.showTip(msg);

            // The event exists only once onStart has run; onSuccess and onFailure send it only if
            // it is non-null, so each download reports at most once.
            report = new ReportEvent("downloadGameRuntime");
            report.put("engine", 1);
        }

        @Override
        public void onSuccess(String corePath, long start, long startLocal) {
            Logger2.i(LOG_TAG, "CoreDownloadListener.onSuccess");
            if (stopped) {
                return;
            }
            String msg = context.getString(R.string.fsm_mgp_game_loading_stage_load_core_download_finish);
            callback.showTip(msg);

            gameInfo.etCorePath = corePath;
            // A finished download does not complete the step; completion happens only when
            // coreInstallListener receives onSuccess.
            coreManager.installCore(gameInfo.engine, corePath, coreInstallListener);

            if (report != null) {
                // Package type 1 marks a core download; the package loader uses 2 for game
                // packages.
                report.put("package_type", 1);
                report.code = 0;
                report.message = "success";
                report.gameId = String.valueOf(gameId);
                StatsReporter.reportStats(report);
            }
        }

        @Override
        public void onProgress(long total, long now) {
            Logger2.i(LOG_TAG, "CoreDownloadListener.onDownloadProgress " + total + "/" + now);
            if (stopped) {
                return;
            }
            callback.showProgress(CoreCommand.LoadCore, total, now);
        }

        @Override
        public void onFailure(int errCode, Throwable throwable) {
            Logger2.e(LOG_TAG, "CoreDownloadListener.onFailure:", throwable);
            if (stopped) {
                return;
            }
            String msg = context.getString(R.string.fsm_mgp_game_loading_stage_load_core_download_fail);
            callback.showTip(msg);

            msg = throwable.toString();
            // The failure goes to the listener before the statistics event is sent.
            callback.fail(CoreCommand.LoadCore, errCode, msg);

            if (report != null) {
                report.put("package_type", 1);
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
     * Final stage: the path reported by the install replaces the download path set earlier, and
     * only then is LoadCore reported complete.
     */
    public final CoreInstaller.ProgressCallback coreInstallListener = new CoreInstaller.ProgressCallback() {
        @Override
        public void onSuccess(String path) {
            Logger2.d(LOG_TAG, "core install success");
            if (stopped) {
                return;
            }
            gameInfo.etCorePath = path;
            callback.complete(CoreCommand.LoadCore);
        }
    };

    @Override
    public void cancel() {
        // The flag is raised before cancelling, so callbacks fired during cancellation are
        // ignored.
        stopped = true;
        // gameInfo is null if start was never called, and then nothing needs cancelling.
        if (gameInfo != null) {
            coreManager.cancelDownload(gameInfo.engine, coreTaskId);
        }
    }
}
