/*
 * Routes each floating-view call to the window manager that owns the view's mode, and fans
 * lifecycle events out to all managers. At construction it builds one manager per mode, keyed by
 * the FloatData mode constants. addView2, removeView and updateViewLayout look up
 * view.baseFloatData.windowMode and forward to that one manager. Each lifecycle override first
 * runs the base implementation, so the proxy tracks the current activity too. It then forwards the
 * event to every registered manager in map order and logs it.
 */
package floatwindow.mode

import android.app.Activity
import android.os.Build
import android.view.WindowManager
import app.log.Logger2
import com.calviren.frame.commonui.widget.floatview.view.BaseFloatView
import floatwindow.mode.data.FloatData
import floatwindow.mode.impl.ApplicationModeWindowManager
import floatwindow.mode.impl.SystemModeWindowManager
import floatview.activity.FloatLifecycleDelegate
import java.util.LinkedHashMap

class ModeWindowManagerProxy : ModeWindowManager() {

    /**
     * Insertion order is kept, so lifecycle events reach the system-mode manager before the
     * application-mode one.
     */
    private val windowManagerMap = LinkedHashMap<Int, ModeWindowManager>()

    init {
        windowManagerMap[FloatData.Instance.Mode.SYSTEM] = SystemModeWindowManager()
        // Build.VERSION_CODES.Q is API 29. Any other level, older or newer, gets the plain
        // manager.
        windowManagerMap[FloatData.Instance.Mode.APPLICATION] =
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                // On Android 10 the application-mode manager is wrapped in a delegate
                FloatLifecycleDelegate(ApplicationModeWindowManager())
            } else {
                ApplicationModeWindowManager()
            }
    }

    override fun addView2(view: BaseFloatView) {
        try {
            // A mode with no registered manager yields null, and the call is silently skipped.
            // Exceptions from the chosen manager are logged, not rethrown.
            windowManagerMap[view.baseFloatData.windowMode]?.addView2(view)
        } catch (e: Exception) {
            Logger2.error("tag_float_view", "ModeWindowManagerProxy addView ", e)
        }
    }

    override fun onCreate(activity: Activity) {
        // The base call updates this proxy's own activityRef before forwarding. Its
        // onActivityAttached is the no-op default.
        super.onCreate(activity)
        // Lifecycle forwarding is not wrapped in try/catch, so an exception from one manager stops
        // later managers from getting the event.
        windowManagerMap.values.forEach {
            it.onCreate(activity)
        }
        Logger2.debug("tag_float_view", "[${getActivityName(activity)}]: onCreate")
    }

    override fun onDestroy(activity: Activity) {
        super.onDestroy(activity)
        windowManagerMap.values.forEach {
            it.onDestroy(activity)
        }
        Logger2.debug("tag_float_view", "[${getActivityName(activity)}]: onDestroy")
    }

    override fun onEnterBackground() {
        super.onEnterBackground()
        windowManagerMap.values.forEach {
            it.onEnterBackground()
        }
        Logger2.info("tag_float_view", "onEnterBackground")
    }

    override fun onEnterForeground() {
        super.onEnterForeground()
        windowManagerMap.values.forEach {
            it.onEnterForeground()
        }
        Logger2.info("tag_float_view", "onEnterForeground")
    }

    override fun onPause(activity: Activity) {
        super.onPause(activity)
        windowManagerMap.values.forEach {
            it.onPause(activity)
        }
        Logger2.debug("tag_float_view", "[${getActivityName(activity)}]: onPause")
    }

    override fun onResume(activity: Activity) {
        super.onResume(activity)
        windowManagerMap.values.forEach {
            it.onResume(activity)
        }
        Logger2.debug("tag_float_view", "[${getActivityName(activity)}]: onResume")
    }

    override fun onSaveInstanceState(activity: Activity) {
        super.onSaveInstanceState(activity)
        windowManagerMap.values.forEach {
            it.onSaveInstanceState(activity)
        }
        Logger2.debug("tag_float_view", "[${getActivityName(activity)}]: onSaveInstanceState")
    }

    override fun onScreenOff() {
        super.onScreenOff()
        windowManagerMap.values.forEach {
            it.onScreenOff()
        }
        Logger2.info("tag_float_view", "onScreenOff")
    }

    override fun onScreenOn() {
        super.onScreenOn()
        windowManagerMap.values.forEach {
            it.onScreenOn()
        }
        Logger2.info("tag_float_view", "onScreenOn")
    }

    override fun onStart(activity: Activity) {
        super.onStart(activity)
        windowManagerMap.values.forEach {
            it.onStart(activity)
        }
        Logger2.debug("tag_float_view", "[${getActivityName(activity)}]: onStart")
    }

    override fun onStop(activity: Activity) {
        super.onStop(activity)
        windowManagerMap.values.forEach {
            it.onStop(activity)
        }
        Logger2.debug("tag_float_view", "[${getActivityName(activity)}]: onStop")
    }


    /**
     * reason keeps the empty-string default declared in ModeWindowManager when callers omit it.
     */
    override fun removeView(view: BaseFloatView, reason: String) {
        try {
            windowManagerMap[view.baseFloatData.windowMode]?.removeView(view, reason)
        } catch (e: Exception) {
            Logger2.error("tag_float_view", "ModeWindowManagerProxy removeView ", e)
        }
    }

    override fun updateViewLayout(view: BaseFloatView, params: WindowManager.LayoutParams) {
        try {
            windowManagerMap[view.baseFloatData.windowMode]?.updateViewLayout(view, params)
            // Logged after the forward, so it is written even when no manager exists for the mode.
            Logger2.info(
                "tag_float_view",
                "updateViewLayout," +
                        " getWindowMode: ${view.baseFloatData.windowMode},"
                        + " floatView: ${view}"
            )
        } catch (e: Exception) {
            Logger2.error("tag_float_view", "ModeWindowManagerProxy updateViewLayout ", e)
        }
    }

    /**
     * Uses only the simple class name, so two instances of one activity class log identically.
     */
    private fun getActivityName(activity: Activity): String {
        return activity.javaClass.simpleName
    }
}
