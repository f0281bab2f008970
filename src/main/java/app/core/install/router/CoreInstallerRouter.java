/*
 * Routes every CoreInstaller call by engine number to the downloaded-core installer or to the
 * stub, both built once in the constructor. Other engine numbers are reported as failures through
 * the matching callback, except in cancelDownload, which ignores them.
 */
package app.core.install.router;

import android.content.Context;

import app.core.install.CoreInstaller;
import app.core.install.download.GameCoreInstaller;
import app.core.install.local.StubCoreInstaller;
import app.sdk.runtime.game.engine.core.store.CoreInfoStore;
import app.game.loader.CoreLoader;
import app.game.loader.CoreLoader.InstallProgress;
import app.game.loader.LoadListener;
import app.log.Logger2;

import app.command.CoreCommand;
import app.state.PackageTask;

import tech.sud.mgp.R;

// Engine 1 is served by the downloaded game core, engine 5 by the stub installer.
public class CoreInstallerRouter implements CoreInstaller {
    public final GameCoreInstaller gameInstaller;
    public final StubCoreInstaller stubInstaller;

    public CoreInstallerRouter(Context context, CoreInfoStore store) {
        this.gameInstaller = new GameCoreInstaller(context, store);
        this.stubInstaller = new StubCoreInstaller();
    }

    @Override
    public long downloadCore(int engine, PackageTask task, String coreId, String url, String version, String checksum, String savePath, InstallListener listener) {
        if (1 == engine) {
            // The caller's savePath is replaced by null before forwarding.
            return this.gameInstaller.downloadCore(engine, task, coreId, url, version, checksum, null, listener);
        }
        if (5 == engine) {
            // The stub's return value is discarded and 0 is returned.
            this.stubInstaller.downloadCore(engine, task, coreId, url, version, checksum, null, listener);
            return 0L;
        }
        // Unsupported engines fail synchronously through the listener, with a message that
        // includes the engine number, and return 0.
        listener.onFailure(-1, new Throwable("不支持engine=" + engine));
        return 0L;
    }

    @Override
    public void installCore(int engine, String coreDir, ProgressCallback callback) {
        if (1 == engine) {
            this.gameInstaller.installCore(engine, coreDir, callback);
            return;
        }
        if (5 == engine) {
            this.stubInstaller.installCore(engine, coreDir, callback);
            return;
        }
        
        // For unsupported engines the callback must still be an InstallProgress; the error is
        // logged and, only if its loader has not stopped, the loader's listener shows the
        // download-failure text and then gets onStepFailed for LoadCore with step -1 and the
        // error's toString.
        Throwable error = new Throwable("不支持engine=" + engine);
        InstallProgress progressCallback = (InstallProgress) callback;
        Logger2.e(CoreLoader.LOG_TAG, "core install failure:", error);
        
        if (!progressCallback.loader.stopped) {
            LoadListener listener = progressCallback.loader.callback;
            String fallbackMsg = progressCallback.loader.context.getString(R.string.fsm_mgp_game_loading_stage_load_core_install_download_fail);
            listener.showText(fallbackMsg);
            int step = -1;
            LoadListener loadListener = progressCallback.loader.callback;
            CoreCommand stage = CoreCommand.LoadCore;
            String msg = error.toString();
            loadListener.onStepFailed(stage, step, msg);
        }
    }

    @Override
    public void cancelDownload(int engine, long taskId) {
        if (1 == engine) {
            this.gameInstaller.cancelDownload(engine, taskId);
            return;
        }
        // Any other engine number is silently ignored.
        if (5 == engine) {
            this.stubInstaller.cancelDownload(engine, taskId);
        }
    }

    @Override
    public void isCoreInstalled(int engine, String coreDir, InstallCallback callback) {
        if (1 == engine) {
            this.gameInstaller.isCoreInstalled(engine, coreDir, callback);
        } else if (5 == engine) {
            this.stubInstaller.isCoreInstalled(engine, coreDir, callback);
        } else {
            // Unsupported engines go to onError instead of onResult; unlike GameCoreInstaller,
            // this path needs a non-null callback.
            callback.onError(new Throwable("不支持engine=" + engine));
        }
    }
}
