/*
 * Holds the process-wide application context and tracks the activity lifecycle once init registers
 * callbacks on the Application. Resumed activities are appended to a list and dropped on pause, so
 * getTopActivity gives the last resumed one, falling back to currentActivity and then to the last
 * created activity. A set of keys for started activities drives foreground and background events:
 * the first start switches to foreground and the last stop to background, and each change notifies
 * the registered ActivityLifecycleListeners. init must run before appContext, application or the
 * system service helpers are used, because the lateinit fields throw until it does.
 */
package com.calviren.frame.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.util.ActivityLifecycleListener
import j.m.a.util.sync.ListenerList
import java.lang.ref.WeakReference

/**
 * 应用相关通用方法
 */
object AppUtil {
    //app level -----------------------------------------------------------------------------------
    @get:JvmName("appContext")
    lateinit var appContext: Context

    /**
     * Returns the same lateinit context and throws UninitializedPropertyAccessException before
     * init.
     */
    fun getAppContext2(): Context = appContext
    lateinit var application: Application

    //activity ------------------------------------------------------------------------------------
    var currentActivity: Activity? = null
    /**
     * Weak, so the last created activity is not kept alive; getTopActivity uses it only as the
     * final fallback.
     */
    private var weakActivity: WeakReference<Activity>? = null
    /**
     * Goes up on create and down on destroy, so it counts activities that exist, not visible ones.
     */
    private var activityCount: Int = 0

    /**
     * Kept in resume order and guarded by its own monitor in pause, resume and getTopActivity.
     */
    private val activities = ArrayList<Activity>()
    private val activeActivityKeys = HashSet<String>()
    /**
     * Starts true so that the first onActivityStarted fires onAppForeground.
     */
    var isAppInBackground = true
    private val lifecycleCallbacks = ListenerList<ActivityLifecycleListener>()

    fun getAppContext(): Context = appContext

    fun init(application: Application) {
        AppUtil.appContext = application
        AppUtil.application = application
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Listeners run before the activity leaves the list, so during their callback
            // getTopActivity can still return it.
            override fun onActivityPaused(activity: Activity) {
                lifecycleCallbacks.forEach { it.onActivityPaused(activity) }
                synchronized(activities) {
                    activities.remove(activity)
                }
            }

            override fun onActivityStarted(activity: Activity) {
                activeActivityKeys.add(activityKey(activity))
                if (isAppInBackground) {
                    isAppInBackground = false
                    lifecycleCallbacks.forEach { it.onAppForeground() }
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                activityCount--
                lifecycleCallbacks.forEach { it.onActivityDestroyed(activity) }
                // Clears the fallbacks only when no resumed activity is left, so after the last
                // one goes getTopActivity returns null.
                if (activities.isEmpty()) {
                    currentActivity = null
                    weakActivity = null
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                lifecycleCallbacks.forEach { it.onActivitySaveInstanceState(activity, outState) }
            }

            override fun onActivityStopped(activity: Activity) {
                lifecycleCallbacks.forEach { it.onActivityStopped(activity) }
                activeActivityKeys.remove(activityKey(activity))
                // Example: A starts, then B starts, then A stops, and the set still holds B, so
                // nothing happens; only when B also stops does the size reach 0 and
                // onAppBackground fire.
                if (activeActivityKeys.size == 0) {
                    isAppInBackground = true
                    lifecycleCallbacks.forEach { it.onAppBackground() }
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Each create overwrites this, so it tracks the most recently created activity.
                weakActivity = WeakReference(activity)
                activityCount++
                lifecycleCallbacks.forEach { it.onActivityCreated(activity, savedInstanceState) }
            }

            override fun onActivityResumed(activity: Activity) {
                // Set on every resume and not cleared on pause, so it can still point at a paused
                // activity until destroy finds the list empty.
                currentActivity = activity
                lifecycleCallbacks.forEach { it.onActivityResumed(activity) }
                synchronized(activities) {
                    activities.add(activity)
                }
            }

        })
    }


    fun addLifecycleCallback(callback: ActivityLifecycleListener) {
        lifecycleCallbacks.add(callback)
    }

    fun removeLifecycleCallback(callback: ActivityLifecycleListener) {
        lifecycleCallbacks.remove(callback)
    }

    /**
     * @return count of running activities
     */
    fun getRunningCount(): Int {
        return activityCount
    }

    /**
     * Picks the last resumed activity still in the list, then currentActivity, then the weakly
     * held last created one; the result can be null.
     */
    fun getTopActivity(): Activity? {
        var activity: Activity? = synchronized(activities) {
            if (activities.isNotEmpty()) activities[activities.size - 1] else null
        }
        activity = activity ?: currentActivity ?: weakActivity?.get()
        return activity
    }

    /**
     * The identity hash in the key tells two instances of the same class apart, for example
     * MainActivity@1f2e3d versus MainActivity@4a5b6c.
     */
    private fun activityKey(activity: Activity?): String {
        return if (activity == null) {
            ""
        } else {
            "${activity::class.java.name}@${Integer.toHexString(activity.hashCode())}"
        }
    }

    @get:JvmName("topActivityValue")
    val topActivity: Activity?
        get() = getTopActivity()

    //system service
    fun getSystemService(serviceName: String): Any? = appContext.getSystemService(serviceName)

    fun <T> systemService(serviceName: String): T? = getSystemService2(serviceName)

    /**
     * Because of erasure the cast is unchecked, so a wrong T shows up as a ClassCastException
     * where the caller uses the result, not here.
     */
    fun <T> getSystemService2(serviceName: String): T? {
        return appContext.getSystemService(serviceName) as T?
    }
}
