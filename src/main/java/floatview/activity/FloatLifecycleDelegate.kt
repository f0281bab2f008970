/*
 * Wraps another ModeWindowManager and forwards window and lifecycle events to it, while making
 * sure the wrapped manager sees at most one resumed activity at a time. Lifecycle callbacks run
 * the inherited handler first, then the wrapped one. Adding, removing and updating views go only
 * to the wrapped manager. topActivity is the activity whose resume was passed on, and
 * ignoredActivities records held-back resumes so that the matching pauses are held back too.
 */
package floatview.activity

import android.app.Activity
import android.view.WindowManager
import app.log.Logger2
import com.calviren.frame.commonui.widget.floatview.view.BaseFloatView
import floatwindow.mode.ModeWindowManager

private const val TAG = "tag_float_view"

class FloatLifecycleDelegate(private val base: ModeWindowManager) : ModeWindowManager() {

    // 当前已 resume 的 Activity，在它 pause 之前其他 Activity 的 resume 不转发给 base
    private var topActivity: Activity? = null
    /**
     * toString() keys of activities whose resume arrived while another was on top; each is removed
     * when that activity pauses.
     */
    private val ignoredActivities = mutableListOf<String>()

    /**
     * View operations skip super and go to the wrapped manager alone.
     */
    override fun addView2(view: BaseFloatView) {
        base.addView2(view)
    }

    /**
     * Only the inherited handler runs, and the wrapped manager is not told.
     */
    override fun onActivityAttached(activity: Activity) {
        super.onActivityAttached(activity)
    }

    override fun onCreate(activity: Activity) {
        super.onCreate(activity)
        base.onCreate(activity)
    }

    override fun onDestroy(activity: Activity) {
        super.onDestroy(activity)
        base.onDestroy(activity)
    }

    override fun onEnterBackground() {
        super.onEnterBackground()
        base.onEnterBackground()
    }

    override fun onEnterForeground() {
        super.onEnterForeground()
        base.onEnterForeground()
    }

    override fun onPause(activity: Activity) {
        super.onPause(activity)
        // Another activity pauses while the top one is still resumed. If that activity's resume
        // was held back, its key is removed; otherwise nothing happens. Either way the wrapped
        // manager is not told.
        if (topActivity != null && topActivity != activity) {
            if (ignoredActivities.remove(activity.toString())) {
                //  已经忽略
                Logger2.w(TAG, "error onPause ignore base onPause : ${activity.javaClass.name}")
            }
        } else if (topActivity != null && topActivity == activity) {
            // The top activity is pausing. Clearing it lets the next resume through, and removing
            // its key drops any entry left by a repeated resume of that same activity.
            topActivity = null
            ignoredActivities.remove(activity.toString())
            base.onPause(activity)
        } else if (ignoredActivities.remove(activity.toString())) {
            Logger2.w(TAG, "error onPause ignore base onPause : ${activity.javaClass.name}")
        } else {
            // A pause with no resume on record, for example one that arrives before any resume was
            // seen, is still forwarded.
            Logger2.w(TAG, "unknown onPause activity: ${activity.javaClass.name} : $topActivity")
            base.onPause(activity)
        }
    }

    override fun onResume(activity: Activity) {
        super.onResume(activity)
        // Only the first resume since the top activity last paused is forwarded.
        if (topActivity == null) {
            topActivity = activity
            base.onResume(activity)
        } else {
            // The key is the activity's toString(). The list keeps duplicates, and each pause
            // removes one entry.
            ignoredActivities.add(activity.toString())
            Logger2.w(TAG, "error onResume ignore base onResume : ${activity.javaClass.name}")
        }
    }

    override fun onSaveInstanceState(activity: Activity) {
        super.onSaveInstanceState(activity)
        base.onSaveInstanceState(activity)
    }

    override fun onScreenOff() {
        super.onScreenOff()
        base.onScreenOff()
    }

    override fun onScreenOn() {
        super.onScreenOn()
        base.onScreenOn()
    }

    override fun onStart(activity: Activity) {
        super.onStart(activity)
        base.onStart(activity)
    }

    override fun onStop(activity: Activity) {
        super.onStop(activity)
        base.onStop(activity)
    }

    override fun removeView(view: BaseFloatView, reason: String) {
        base.removeView(view, reason)
    }

    override fun updateViewLayout(view: BaseFloatView, params: WindowManager.LayoutParams) {
        base.updateViewLayout(view, params)
    }


}
