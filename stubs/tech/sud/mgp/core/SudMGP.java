// Stand-in for the SUD game SDK's entry point (tech.sud.mgp, not served; its engine is native). A game
// engine is a device here: init and uninit report success through the caller's listener, and a preload
// reports each package as preloaded.
package tech.sud.mgp.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public final class SudMGP {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Context context;

    private SudMGP() {
    }

    public static void initSDK(Context ctx, String appId, String appKey, boolean isTestEnv, ISudListenerInitSDK listener) {
        context = ctx.getApplicationContext();
        MAIN.post(listener::onSuccess);
    }

    public static void uninitSDK(ISudListenerUninitSDK listener) {
        context = null;
        MAIN.post(listener::onSuccess);
    }

    public static void preloadMGPkgList(Context ctx, List<Long> mgIdList, ISudListenerPreloadMGPkg listener) {
        MAIN.post(() -> {
            for (Long id : mgIdList) {
                listener.onPreloadStatus(id, 0, 0, PkgDownloadStatus.PKG_DOWNLOAD_COMPLETED);
                listener.onPreloadSuccess(id);
            }
        });
    }
}
