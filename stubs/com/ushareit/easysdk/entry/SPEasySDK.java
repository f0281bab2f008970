// Stand-in for SHAREit's EasySDK entry point (not served): keeps the application and app id it is
// initialised with.
package com.ushareit.easysdk.entry;

import android.app.Application;

public final class SPEasySDK {
    private static Application application;
    private static String appId;

    private SPEasySDK() {
    }

    public static void init(Application app, String id) {
        application = app;
        appId = id;
    }

    public static boolean isInitialized() {
        return application != null && appId != null;
    }
}
