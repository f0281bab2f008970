/*
 * Holds a process-wide runtime that owns one CoreInfoStore, which it shares between a
 * PackageRouter for package downloads and a CoreInstallerRouter. init must run before getInstance,
 * which throws otherwise; later init calls keep the first instance.
 */
package sud.runtime;

import android.content.Context;

import app.core.install.CoreInstaller;
import app.core.install.router.CoreInstallerRouter;
import sud.mgp.sdk.game.engine.runtime.pkg.PackageLoader;
import sud.runtime.pkg.impl.PackageRouter;
import sud.mgp.sdk.game.engine.runtime.store.CoreInfoStore;
import sud.mgp.sdk.meta.manifest.ManifestSummary;

/**
 * sud插件管理入口
 */
public class SudGameRuntime {

    public static SudGameRuntime instance;

    public final PackageRouter packageLoader;
    public final CoreInstallerRouter cache;

    public SudGameRuntime(Context context) {
        CoreInfoStore store = new CoreInfoStore(context);
        packageLoader = new PackageRouter(context, store);
        cache = new CoreInstallerRouter(context, store);
    }

    public static String selectAbiUrl(ManifestSummary summary, String abi) {
        String url;
        if (abi.equals("armeabi-v7a")) {
            url = summary.tag;
        } else if (abi.equals("arm64-v8a")) {
            url = summary.category;
        } else if (abi.equals("x86")) {
            url = summary.rating;
        } else if (abi.equals("x86_64")) {
            url = summary.copyright;
        } else {
            url = summary.category;
        }
        return url == null ? "" : url;
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new SudGameRuntime(context);
        }
    }

    public static SudGameRuntime getInstance() {
        if (instance == null) {
            throw new IllegalStateException("SudGameRuntime hasn't been initialized");
        }
        return instance;
    }

    public CoreInstaller getCache() {
        return cache;
    }

    public PackageLoader getPackageLoader() {
        return packageLoader;
    }
}
