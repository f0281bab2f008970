/*
 * Routes app-wide events to one shared ModeWindowManager. Activity lifecycle callbacks and app
 * foreground or background changes arrive through the ActivityLifecycleListener registered with
 * AppUtil. Screen-off and screen-on broadcasts are turned into the manager's onScreenOff and
 * onScreenOn calls. Nothing reaches the manager until init has run, because init registers both
 * the listener and the broadcast receiver.
 */
package com.calviren.frame.commonui.widget.floatview

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import app.result.lazyNone
import app.util.ActivityLifecycleListener
import com.calviren.frame.util.AppUtil
import floatwindow.mode.ModeWindowManager
import floatwindow.mode.ModeWindowManagerProxy

/**
 * 提供浮窗。同时，屏幕灭屏、亮屏时会隐藏、显示浮窗
 */
object WindowManagerProxy : ActivityLifecycleListener {
    /**
     * All callers go through this getter, so every floating window and every forwarded event share
     * the single manager held in MODE_WINDOW_MANAGER.
     */
    val windowManager: ModeWindowManager get() = MODE_WINDOW_MANAGER
    private val MODE_WINDOW_MANAGER: ModeWindowManager by lazyNone { ModeWindowManagerProxy() }

    /**
     * Call once at startup; before this runs, no lifecycle or screen event is forwarded to the
     * window manager.
     */
    fun init() {
        registerScreenReceiver()
    }

    private fun registerScreenReceiver() {
        AppUtil.addLifecycleCallback(this)
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_SCREEN_ON)
        // The receiver is registered on the application context rather than an activity, so screen
        // events keep arriving whichever activities are alive.
        AppUtil.appContext.registerReceiver(SCREEN_RECEIVER, filter)
    }

    /**
     * Each activity callback runs the listener's default first, then passes the same activity to
     * the matching manager hook, so the manager sees create, start, resume, pause, stop, save and
     * destroy in system order.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
        windowManager.onCreate(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        windowManager.onStart(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        windowManager.onResume(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        windowManager.onPause(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        windowManager.onStop(activity)
    }

    /**
     * Only the activity is forwarded; outState is not handed to the manager, so it cannot write
     * into the saved bundle.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        super.onActivitySaveInstanceState(activity, outState)
        windowManager.onSaveInstanceState(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        windowManager.onDestroy(activity)
    }

    /**
     * Foreground and background changes come from the lifecycle listener, not from the screen
     * receiver.
     */
    override fun onAppForeground() {
        super.onAppForeground()
        windowManager.onEnterForeground()
    }

    override fun onAppBackground() {
        super.onAppBackground()
        windowManager.onEnterBackground()
    }

    private fun hideFloatViews() {
        windowManager.onScreenOff()
    }

    private fun showFloatViews() {
        windowManager.onScreenOn()
    }

    /**
     * A null intent or any action other than screen off or on falls through the when and is
     * ignored.
     */
    private val SCREEN_RECEIVER = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_SCREEN_OFF -> this@WindowManagerProxy.hideFloatViews()
                Intent.ACTION_SCREEN_ON -> this@WindowManagerProxy.showFloatViews()
            }
        }
    }
}
