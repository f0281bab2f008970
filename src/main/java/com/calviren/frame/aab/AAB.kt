package com.calviren.frame.aab

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.base.core.aab.AabConfig
import com.base.core.aab.AabModule
import com.base.core.aab.download.Downloader
import com.base.core.aab.install.Installer
import com.base.core.aab.log.Logger
import app.util.ActivityLifecycleListener
import app.util.ValueListener
import com.calviren.frame.aab.download.DownloadType
import com.calviren.frame.aab.download.ModuleDownloader
import com.calviren.frame.aab.install.ModuleInstaller
import com.calviren.frame.util.AppUtil
import com.calviren.frame.util.addNetworkListener

/**
 * Single entry point for split modules; downloads and installs go through lazily built delegates,
 * and logging needs init to run first.
 */
object AAB : Downloader, Installer, Logger, ActivityLifecycleListener, ValueListener {

    private lateinit var application: Application

    private lateinit var log: Logger

    private val downloader: Downloader by lazy { ModuleDownloader() }

    private val installer: Installer by lazy { ModuleInstaller() }

    private var context: Context? = null

    override fun canInstall(module: AabModule): Boolean = installer.canInstall(module)

    override fun download(type: DownloadType) = downloader.download(type)

    override fun enqueue(module: AabModule) = downloader.enqueue(module)

    override fun install(module: AabModule) = installer.install(module)

    override fun remove(module: AabModule) = installer.remove(module)

    override fun isInstalled(module: AabModule): Boolean = installer.isInstalled(module)

    /**
     * Replaces the stored context with a fresh package context after a split installs, so
     * resources from the new split become reachable; on failure the previous context stays in use.
     */
    fun createNewContext() {
        try {
            val newContext = getContext().createPackageContext(getContext().packageName, 0)
            setContext(newContext)
        } catch (e: Exception) {
            error("tag_aab", "createNewContext", e)
        }
    }

    fun getApplication(): Application = application

    /**
     * Falls back to the application until createNewContext has stored a context; calling it before
     * init throws because application is unset.
     */
    fun getContext(): Context = context ?: getApplication()

    /**
     * Must run before any logging, since debug and error use log, which stays unset until here.
     */
    fun init(config: AabConfig) {
        setApplication(config.application)
        log = config.logger
        AppUtil.addLifecycleCallback(this)
        addNetworkListener(this)
    }

    fun setApplication(app: Application) {
        application = app
    }

    fun setContext(ctx: Context) {
        context = ctx
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super<ActivityLifecycleListener>.onActivityCreated(activity, savedInstanceState)
    }

    override fun onActivityDestroyed(activity: Activity) {
        super<ActivityLifecycleListener>.onActivityDestroyed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        super<ActivityLifecycleListener>.onActivityPaused(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        super<ActivityLifecycleListener>.onActivityResumed(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        super<ActivityLifecycleListener>.onActivitySaveInstanceState(activity, outState)
    }

    override fun onActivityStarted(activity: Activity) {
        super<ActivityLifecycleListener>.onActivityStarted(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        super<ActivityLifecycleListener>.onActivityStopped(activity)
    }

    override fun onAppForeground() {
        super<ActivityLifecycleListener>.onAppForeground()
        // Each return to the foreground retries pending downloads.
        download(DownloadType.GO_FOREGROUND)
    }

    override fun onAppBackground() {
        super<ActivityLifecycleListener>.onAppBackground()
    }

    /**
     * Only a change to connected starts a download; losing the connection does nothing.
     */
    override fun onValueChanged(connected: Boolean) {
        if (connected) {
            download(DownloadType.NET_CONNECTED)
        }
    }

    fun logDebug(tag: String, msg: String) = debug(tag, msg)

    fun logError(tag: String, msg: String, e: Exception? = null) = error(tag, msg, e)

    override fun debug(tag: String, msg: String) {
        log.debug(tag, msg)
    }

    override fun error(tag: String, msg: String, e: Exception?) {
        log.error(tag, msg, e)
    }
}
