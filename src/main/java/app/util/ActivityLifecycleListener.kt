/*
 * Gives every Application.ActivityLifecycleCallbacks method an empty default body, so an
 * implementer overrides only the callbacks it needs. It also adds two empty hooks for app
 * foreground and background.
 */
package app.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * 在应用生命周期内，所有的 acitivity 切换回调
 */
interface ActivityLifecycleListener : Application.ActivityLifecycleCallbacks {

    /**
     * Empty by default, and nothing in this interface calls it or onAppBackground.
     */
    fun onAppForeground() {}

    fun onAppBackground() {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStopped(activity: Activity) {}
}
