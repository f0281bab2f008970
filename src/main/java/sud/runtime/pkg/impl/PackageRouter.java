/*
 * Routes every PackageLoader call to one of two loaders built over the same CoreInfoStore: type 1
 * goes to SudAppPackageLoader and type 5 to UtAppPackageLoader. Calls with any other type do
 * nothing, so checkInstalled never invokes its callback for them.
 */
package sud.runtime.pkg.impl;

import android.content.Context;

import app.download.model.DownloadParams;
import sud.mgp.sdk.game.engine.runtime.pkg.PackageLoader;
import sud.runtime.pkg.aupk.UtAppPackageLoader;
import sud.runtime.pkg.rpk.SudAppPackageLoader;
import sud.mgp.sdk.game.engine.runtime.store.CoreInfoStore;

/**
 * 引擎包下载器
 * 包类型 1 交给 rpk 包下载器，5 交给 aupk 包下载器
 */
public class PackageRouter implements PackageLoader {
    static {
        String tag = "SudMGP " + PackageRouter.class.getSimpleName();
    }

    public final SudAppPackageLoader sudAppLoader;
    public final UtAppPackageLoader utAppLoader;

    /**
     * Both loaders receive the same store, so their records share one CoreInfoStore keyed by game
     * id.
     */
    public PackageRouter(Context context, CoreInfoStore store) {
        sudAppLoader = new SudAppPackageLoader(context, store);
        utAppLoader = new UtAppPackageLoader(context, store);
    }

    @Override
    public void notifyLoading(int packageType, String mGamePackageDir, LoadingStage loadingStage) {
        // Other types are dropped silently, and neither loader is told.
        if (1 == packageType) {
            sudAppLoader.notifyLoading(packageType, mGamePackageDir, loadingStage);
        } else if (5 == packageType) {
            utAppLoader.notifyLoading(packageType, mGamePackageDir, loadingStage);
        }
    }

    @Override
    public void cancel(int packageType, long downloadId) {
        if (1 == packageType) {
            sudAppLoader.cancel(packageType, downloadId);
        } else if (5 == packageType) {
            utAppLoader.cancel(packageType, downloadId);
        }
    }

    @Override
    public void checkInstalled(int packageType, long gameId, String appId, InstalledCallback callback) {
        if (1 == packageType) {
            sudAppLoader.checkInstalled(packageType, gameId, appId, callback);
        } else if (5 == packageType) {
            utAppLoader.checkInstalled(packageType, gameId, appId, callback);
        }
    }

    /**
     * The type is read from downloadParams.priority rather than from a type argument. Unknown
     * values start nothing and return 0 as the task id.
     */
    @Override
    public long downloadPackage(DownloadParams downloadParams, DownloadCallback downloadCallback) {
        if (1 == downloadParams.priority) {
            return sudAppLoader.downloadPackage(downloadParams, downloadCallback);
        } else if (5 == downloadParams.priority) {
            return utAppLoader.downloadPackage(downloadParams, downloadCallback);
        } else {
            return 0;
        }
    }
}
