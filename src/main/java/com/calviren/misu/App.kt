/*
 * Serves as the process-wide Application, reachable through a static instance that is set in
 * attachBaseContext before any other startup code runs. It holds lazily built service objects:
 * network, object storage, download, upload, effects, Google services, device id, JS bridge,
 * media, a Room database and location. onCreate then runs a fixed startup chain that hands several
 * of those services to framework registries. It also keeps a server-clock offset, picks a user id,
 * checks and pins home-screen widgets, routes every SharedPreferences lookup through the storage
 * service and supplies the WorkManager configuration.
 */
package com.calviren.misu

import com.calviren.misu.log.manager.logManager
import com.airbnb.mvrx.Mavericks
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.net.http.HttpResponseCache
import android.os.Build

import androidx.room.Room
import androidx.work.Configuration as WorkConfiguration

import com.facebook.FacebookSdk
import com.google.android.play.core.splitcompat.SplitCompatApplication
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.calviren.frame.aab.AAB
import com.calviren.frame.commonui.widget.floatview.WindowManagerProxy
import com.calviren.frame.data.json.setConfig
import com.calviren.frame.initStorage
import com.calviren.frame.locale.language.languageManager
import com.calviren.frame.network.NetworkService
import com.calviren.frame.oss.OssService
import com.calviren.frame.push.manager.getPushService
import com.calviren.frame.router.manager.deeplinkRouterManager
import com.calviren.frame.storageService
import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.util.AppUtil
import com.calviren.frame.util.registerNetworkReceiver
import com.calviren.frame.webview.jsbridge.manager.JSBridgeManager
import com.calviren.misu.media.MediaManager
import com.calviren.misu.network.NetworkManager
import com.calviren.misu.oss.OssConfig
import com.calviren.misu.storage.db.AppDatabase
import com.calviren.misu.widget.MisuBigWidgetProvider
import com.calviren.misu.widget.MisuMiddleWidgetProvider
import com.calviren.misu.widget.MisuSmallWidgetProvider

import com.startup.init.ModuleBootstrap
import app.resource.ResourceUtils
import app.util.UiHelper
import com.core.frame.media.MediaService
import com.core.frame.media.MediaServiceFactory

import app.util.ActivityLifecycleListener
import app.download.DownloadHandler
import app.download.createDownloader
import app.download.setInitiator
import app.location.LocationProvider
import app.location.LocationService
import app.network2.NetworkManager2
import app.route.Router
import app.rtc.AppMediaConfig
import app.rtc.RtcInfoProvider
import app.effect.EffectApi
import app.effect.createEffect
import app.oss.OssService2
import app.oss2.OssConfigProvider
import upload.UploadTaskCallback
import upload.createUploader
import app.service.AppServiceProvider
import app.ads.google.GoogleServiceClient
import app.ads.google.createGoogleService
import app.stats.install.InstallReferrerHandler
import app.device.DeviceIdProvider
import app.device.createDeviceId
import app.config2.DefaultAppConfig
import app.jsbridge.manager.createManager
import app.jsbridge.manager.register
import app.web.bridge.JsHostWhitelist
import app.effect2.CarEffectFactory
import app.bootstrap.AppConfig
import app.log3.AppLogger
import app.log2.ErrorLogReporter
import app.log.Logger2
import app.log.XlogManager
import app.brand.BrandInfo as AppInfo
import app.statistics.event.CommonInfoProvider
import app.net.AppInfoProvider
import app.net.AppInitializer
import crash.CrashGuard
import app.module.placeholder.PlaceholderModule
import app.refresh.RefreshConfigurator
import app.ui.toast.showToastRes
import app.webview.SdkInitializer
import app.push2.PushNotifier
import app.push2.PushServiceConfig
import app.router.AppRouteHandler
import app.db.migration.DatabaseMigrations
import log.bridge.LogBridge
import app.room.RoomModule
import app.account.AccountModule
import app.location2.LocationProvider as AppLocationConfig

import com.opensource.svgaplayer.utils.log.SVGALogger
import java.io.File

class App : SplitCompatApplication(), ActivityLifecycleListener, WorkConfiguration.Provider {

    companion object {
        /**
         * Assigned in attachBaseContext; reading it before then throws
         * UninitializedPropertyAccessException, so static callers must not run ahead of the
         * Application's attach.
         */
        lateinit var instance: App

        /**
         * Java code sees this getter under the name app instead of getInstance.
         */
        @JvmName("app")
        fun getInstance(): App = instance

        /**
         * Action of the package-restricted broadcast sent by sendWidgetUpdateBroadcast.
         */
        const val PROFILE_WIDGET_UPDATE: String = "com.calviren.misu.profile.widget.action"
    }

    /**
     * Each service below is built by Kotlin's default synchronized lazy on its first read, so only
     * one instance exists even when threads race, and none is built until something touches it.
     */
    val networkService: NetworkManager2 by lazy {
        NetworkService.createInstance(AppInfoProvider())
    }

    val networkManager: AppInitializer by lazy {
        NetworkManager()
    }

    val ossService: OssService2 by lazy {
        OssService.create(OssConfig())
    }

    val downloadService: DownloadHandler by lazy {
        createDownloader(OssConfigProvider())
    }

    val uploadService: UploadTaskCallback by lazy {
        createUploader(AppServiceProvider())
    }

    val effectService: EffectApi by lazy {
        createEffect(CarEffectFactory())
    }

    val googleService: GoogleServiceClient by lazy {
        createGoogleService(InstallReferrerHandler())
    }

    val deviceIdService: DeviceIdProvider by lazy {
        createDeviceId(DefaultAppConfig())
    }

    val jsBridgeManager: JSBridgeManager by lazy {
        createManager(JsHostWhitelist())
    }

    val mediaService: MediaService by lazy {
        MediaServiceFactory.createMediaService(AppMediaConfig())
    }

    val mediaManager: RtcInfoProvider by lazy {
        MediaManager()
    }

    /**
     * The file is named misu_app_db, and the two registered migrations carry a version 1 or 2
     * database forward to 3; Room refuses to open an older schema for which no migration path is
     * registered.
     */
    val database: AppDatabase by lazy {
        Room.databaseBuilder(applicationContext, AppDatabase::class.java, "misu_app_db")
            .addMigrations(DatabaseMigrations.MIGRATION_1_2)
            .addMigrations(DatabaseMigrations.MIGRATION_2_3)
            .build()
    }

    val locationManager: LocationProvider by lazy {
        LocationService.createProvider(AppLocationConfig())
    }

    /**
     * Milliseconds added to the device clock by both server-time getters; it stays 0, meaning
     * device time, until setServerTimeOffset is called.
     */
    private var serverTimeOffset: Long = 0

    fun initPushService() {
        getPushService().init(config = PushServiceConfig())
        PushNotifier.createChannel(ResourceUtils.getString(R.string.channel_event))
        // the operator's request for this user's log (REPORT_USERLOG) uploads it
        logManager.flush()
    }

    fun initAnalytics() {
        Router.setRouterConfig(config = AppInfo())
    }

    fun installHttpCache() {
        // Responses are cached in the http folder under cacheDir, capped at 128 × 1024 × 1024 =
        // 134,217,728 bytes.
        HttpResponseCache.install(File(applicationContext.cacheDir, "http"), 128L * 1024 * 1024)
        SVGALogger.setLogEnabled(false)
    }

    fun initLogging() {
        XlogManager.initXlog()
        Logger2.setErrorReporter(ErrorLogReporter())
    }

    fun addWidgetToHomeScreen() {
        // Pinning a widget needs API 26 (O); older systems only get the failure toast, and newer
        // ones are offered the small widget only.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            showToastRes(R.string.app_one_click_add_widget_failed)
        } else {
            val appWidgetManager = getSystemService(AppWidgetManager::class.java)
            val appWidgetProvider = ComponentName(this, MisuSmallWidgetProvider::class.java)
            appWidgetManager.requestPinAppWidget(appWidgetProvider, null, null)
        }
    }

    fun sendWidgetUpdateBroadcast() {
        val widgetUpdateIntent = Intent(App.PROFILE_WIDGET_UPDATE)
        // setPackage limits delivery to receivers inside this app, so other apps never receive the
        // profile widget action.
        widgetUpdateIntent.setPackage(this.packageName)
        sendBroadcast(widgetUpdateIntent)
    }

    override fun attachBaseContext(base: Context?) {
        // Set before super so that anything reached during the base-context attach can already use
        // getInstance.
        instance = this
        super.attachBaseContext(base)
        // Runs after super, once the base context is attached, and registers this object so
        // onAppForeground and onAppBackground get called.
        AppUtil.init(this)
        AppUtil.addLifecycleCallback(this)
    }

    override fun onAppForeground() {
        super.onAppForeground()
        // Back in front: the keep-alive foreground service for a running room is stopped.
        RoomModule.release()
    }

    override fun onAppBackground() {
        super.onAppBackground()
        // In the background a running room is kept alive by a foreground service.
        RoomModule.reset()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Passes the new configuration to languageManager so it can react to a system locale
        // change.
        languageManager.onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        super.onCreate()
        // FirebaseInitProvider and FacebookInitProvider (manifest) do these on a device; a host that
        // starts no content providers (Robolectric) leaves them to here. With its SDK up, each returns.
        FirebaseApp.initializeApp(this)
        FacebookSdk.sdkInitialize(this)
        // The order matters: logging and storage come first, initNetwork loads the account service
        // before the network manager, and ModuleBootstrap.start comes last.
        initLogging()
        initStorage(AppLogger())
        CrashGuard.install(PlaceholderModule())
        setConfig(LogBridge())
        AAB.init(AppConfig())
        BaseStatEvent.setStatInitiator { CommonInfoProvider() }
        // Reading googleService here forces its lazy creation, with an InstallReferrerHandler,
        // during startup instead of on its first later use.
        googleService.release()
        initAnalytics()
        initLanguage()
        initNetwork()
        registerNetworkReceiver()
        initUiHelper()
        // Each of these registrations receives a lambda, so the service inside is built only when
        // the registry invokes it, not at this line.
        register { jsBridgeManager }
        setInitiator { downloadService }
        app.effect.setInitiator { effectService }
        RefreshConfigurator.install(this)
        WindowManagerProxy.init()
        installHttpCache()
        initFirebase()
        initDeeplinkRouter()
        initPushService()
        initNoop()
        initWebViewMonitor()
        ModuleBootstrap.start(context = this)
    }

    override fun onTerminate() {
        super.onTerminate()
        // Android calls onTerminate only in emulated process environments, so on a real device
        // this release is not reached when the process is killed.
        Logger2.release()
    }

    fun getServerTimeMillis(): Long {
        // Example: a device clock of 10,000 ms with an offset of -2,500 gives 7,500 ms.
        return System.currentTimeMillis() + serverTimeOffset
    }

    fun getServerTimeSeconds(): Long {
        // Integer division truncates: 7,999 ms becomes 7 s, so the result can lag by up to just
        // under a second.
        return (System.currentTimeMillis() + serverTimeOffset) / 1000L
    }

    fun setServerTimeOffset(serverTimeOffsetIn: Long) {
        serverTimeOffset = serverTimeOffsetIn
    }

    // Falls back to the device id when the instance id is empty or made only of zeros and dashes
    fun getUid(): String {
        // Goes through the static instance, which is this same object; the service's getInstanceId
        // is called once, and the device id is fetched only on fallback.
        val googleInstanceId = instance.googleService.getInstanceId()
        if (googleInstanceId.isEmpty()) {
            return instance.deviceIdService.getDeviceId() ?: ""
        } else {
            // Example: "ab-12" becomes "ab12" once zeros and dashes are removed; since that is not
            // empty, the original "ab-12" is returned.
            return if (googleInstanceId.replace("0", "").replace("-", "").isEmpty()) {
                // A null device id falls back to an empty string, so callers always get a non-null
                // value.
                instance.deviceIdService.getDeviceId() ?: ""
            } else {
                googleInstanceId
            }
        }
    }

    fun hasWidgets(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Below API 26, true is returned without any lookup, so code guarded by this check
            // acts as if a widget were present.
            return true
        } else {
            // Ids from the small, middle and big providers are merged, so one placed widget of any
            // size makes the result true.
            val widgetIds: MutableList<Int> = mutableListOf()
            val appWidgetManager = getSystemService(AppWidgetManager::class.java)

            val smallWidgetIds = appWidgetManager.getAppWidgetIds(
                ComponentName(
                    this,
                    MisuSmallWidgetProvider::class.java
                )
            )
            // getAppWidgetIds returns a platform type, so the null checks keep a null array from
            // failing addAll.
            if (smallWidgetIds != null) {
                widgetIds.addAll(smallWidgetIds.toList())
            }

            val middleWidgetIds = appWidgetManager.getAppWidgetIds(
                ComponentName(
                    this,
                    MisuMiddleWidgetProvider::class.java
                )
            )
            if (middleWidgetIds != null) {
                widgetIds.addAll(middleWidgetIds.toList())
            }

            val bigWidgetIds = appWidgetManager.getAppWidgetIds(
                ComponentName(
                    this,
                    MisuBigWidgetProvider::class.java
                )
            )
            if (bigWidgetIds != null) {
                widgetIds.addAll(bigWidgetIds.toList())
            }
            return widgetIds.isNotEmpty()
        }
    }

    override fun getSharedPreferences(name: String, mode: Int): SharedPreferences? {
        val appStorageManager = storageService
        // The platform instance is opened first and handed to openPreferences, which decides what
        // every caller receives through this context.
        val nativeSharedPreferences = super.getSharedPreferences(name, mode)
        return appStorageManager.openPreferences(name, mode, nativeSharedPreferences)
    }

    // WorkManager starts on first use with this configuration (the config refresh and widget workers); no
    // initializer of androidx.startup's runs on a host without the library's manifest entries.
    override fun getWorkManagerConfiguration(): WorkConfiguration = WorkConfiguration.Builder().build()

    fun initDeeplinkRouter() {
        deeplinkRouterManager.register(AppRouteHandler())
    }

    fun initFirebase() {
        // Called only to create the analytics instance early; the returned object is discarded.
        FirebaseAnalytics.getInstance(/* context = */ applicationContext)
        // Turns on Crashlytics collection at runtime, overriding any manifest default for this
        // run.
        Firebase.crashlytics.setCrashlyticsCollectionEnabled(/* collectionEnabled = */ true)
    }

    fun initUiHelper() {
        // UiHelper gets the context before Mavericks is initialized on the same Application.
        UiHelper.init(context = this)
        Mavericks.initialize(this)
    }

    fun initLanguage() {
        // Runs in onCreate after initAnalytics and before initNetwork.
        languageManager.init()
    }

    fun initNetwork() {
        // the network manager hears sign-ins through the account service: loaded before it, not at ModuleBootstrap's turn
        AccountModule.instance.loadService()
        networkManager.init(this)
    }

    fun initNoop() {
    }

    fun initWebViewMonitor() {
        // Receives the Application itself and runs last before ModuleBootstrap.start in onCreate.
        SdkInitializer.init(application = this)
    }
}
