/*
 * Stands in for engine 5: it reports an installed core and a finished download at once, without
 * any network or file work.
 */
package app.core.install.local;

import app.core.install.CoreInstaller;
import app.game.loader.CoreLoader;
import app.game.loader.CoreLoader.InstallProgress;
import app.log.Logger2;

import app.state.PackageTask;

public class StubCoreInstaller implements CoreInstaller {
    @Override
    public void installCore(int engine, String coreDir, ProgressCallback callback) {
        InstallProgress progressCallback = (InstallProgress) callback;
        float percent = 100.0f;
        Logger2.i(CoreLoader.LOG_TAG, "core install progress: " + percent);
        progressCallback.onComplete(coreDir);
    }

    @Override
    public void cancelDownload(int engine, long taskId) {
    }

    /**
     * Calls the listener synchronously on the caller's thread, in the order start, zero progress,
     * then success with an empty folder and zero sizes, and returns task id 0.
     */
    @Override
    public long downloadCore(int engine, PackageTask task, String coreId, String url, String version, String checksum, String savePath, InstallListener listener) {
        listener.onStart();
        listener.onProgress(0, 0);
        listener.onSuccess("", 0, 0);
        return 0;
    }

    @Override
    public void isCoreInstalled(int engine, String coreDir, InstallCallback callback) {
        // Always reports the core as installed, with an empty ABI and an empty folder.
        callback.onResult(true, "", "");
    }
}
