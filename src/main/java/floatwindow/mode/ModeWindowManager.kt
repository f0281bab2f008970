/*
 * Defines the base for floating-view window managers. Subclasses add, remove and relayout
 * BaseFloatView instances, and they may react to activity lifecycle, background/foreground and
 * screen on/off events. The base tracks the current activity: onCreate, onStart and onResume
 * repoint it and call onActivityAttached, while onDestroy clears it.
 */
package floatwindow.mode

import android.app.Activity
import android.view.WindowManager
import com.calviren.frame.commonui.widget.floatview.view.BaseFloatView
import java.lang.ref.WeakReference

abstract class ModeWindowManager {

    /**
     * Held weakly so a finished activity can still be collected, and get() may return null after
     * that.
     */
    var activityRef: WeakReference<Activity>? = null

    abstract fun addView2(view: BaseFloatView)

    open fun onActivityAttached(activity: Activity) = Unit

    open fun onCreate(activity: Activity) {
        // Only a different activity triggers onActivityAttached, so repeated calls for the same
        // activity fire it once.
        if (activityRef?.get() != activity) {
            activityRef = WeakReference(activity)
            onActivityAttached(activity)
        }
    }

    open fun onDestroy(activity: Activity) {
        // Clears the reference only for the tracked activity, so destroying an older activity does
        // not drop a newer one.
        if (activity == activityRef?.get()) {
            activityRef = null
        }
    }

    open fun onEnterBackground() = Unit

    open fun onEnterForeground() = Unit

    open fun onPause(activity: Activity) = Unit

    open fun onResume(activity: Activity) {
        if (activityRef?.get() != activity) {
            activityRef = WeakReference(activity)
            onActivityAttached(activity)
        }
    }

    open fun onSaveInstanceState(activity: Activity) = Unit

    open fun onScreenOff() = Unit

    open fun onScreenOn() = Unit

    open fun onStart(activity: Activity) {
        if (activityRef?.get() != activity) {
            activityRef = WeakReference(activity)
            onActivityAttached(activity)
        }
    }

    open fun onStop(activity: Activity) = Unit

    abstract fun removeView(view: BaseFloatView, reason: String = "")

    abstract fun updateViewLayout(view: BaseFloatView, params: WindowManager.LayoutParams)
}
