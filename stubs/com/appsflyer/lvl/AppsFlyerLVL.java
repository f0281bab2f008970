// Stand-in for AppsFlyer's LVL add-on (com.appsflyer:lvl, not served): the AppsFlyer SDK names it in a class
// it builds on every event, and the JVM's verifier loads the names a class uses, where Android only fails the
// call. The app ships without the add-on, so the check does not run: the SDK's own catch answers "no check".
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
    private AppsFlyerLVL() {
    }

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    public static void checkLicense(long timestamp, Context context, resultListener listener) {
        throw new UnsupportedOperationException("AppsFlyer LVL is not in this build");
    }
}
