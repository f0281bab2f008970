/*
 * Shows floating views as overlay windows through the application-context window manager, so they
 * are not tied to any activity. addView2 needs the overlay permission and a type not already
 * shown. removeView and updateViewLayout act only on views held in views. Background/foreground
 * and screen on/off events are relayed to every tracked view.
 */
package floatwindow.mode.impl

import android.app.Activity
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.view.WindowManager
import app.log.Logger2
import com.calviren.frame.commonui.widget.floatview.view.BaseFloatView
import com.calviren.frame.util.AppUtil
import floatwindow.mode.ModeWindowManager

class SystemModeWindowManager : ModeWindowManager() {

    companion object

    /**
     * Taken from the application context once, at construction.
     */
    private val windowManager =
        AppUtil.appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val views = mutableListOf<BaseFloatView>()
    private val viewTypes = ArrayList<String>()

    override fun addView2(view: BaseFloatView) {
        // Without overlay permission on API 23 and above, the view is dropped with no log or
        // callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(AppUtil.appContext)) {
            return
        }
        // Type strings are unique per manager, so a second view with the same type is refused.
        if (this.viewTypes.contains(view.baseFloatData.type)) {
            Logger2.warn("tag_float_view", "${view.baseFloatData.type} is exist")
            return
        } else {
            this.viewTypes.add(view.baseFloatData.type)
        }
        this.views.add(view)
        view.setupWindowManager(this)
        // API 26 and above accept TYPE_APPLICATION_OVERLAY for such windows, while older levels
        // use TYPE_SYSTEM_ALERT.
        view.floatLayoutParams.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }
        this.windowManager.addView(view, view.floatLayoutParams)

        view.onCreate()
        view.onStart()
        view.onResume()
        Logger2.info("tag_float_view", "SystemModeWindowManager, addView, view: $view")
    }

    override fun onActivityAttached(activity: Activity) {
        this.views.forEach { view ->
            view.onAttachedToActivity(activity)
        }
    }

    override fun onEnterBackground() {
        // Entering the background calls onShow on each view, and entering the foreground calls
        // onHide.
        super.onEnterBackground()
        this.views.forEach { view ->
            view.onShow()
        }
    }

    override fun onEnterForeground() {
        super.onEnterForeground()
        this.views.forEach { view ->
            view.onHide()
        }
    }

    override fun onScreenOff() {
        super.onScreenOff()
        // Views whose data sets isHideOnScreenOff to false get neither onPause here nor onResume
        // on screen on.
        this.views.forEach { view ->
            if (view.baseFloatData.isHideOnScreenOff) {
                view.onPause()
            }
        }
    }

    override fun onScreenOn() {
        super.onScreenOn()
        this.views.forEach { view ->
            if (view.baseFloatData.isHideOnScreenOff) {
                view.onResume()
            }
        }
    }

    override fun removeView(view: BaseFloatView, reason: String) {
        if (!checkHasView(view)) {
            return
        }
        // The window is removed before the bookkeeping and the pause/stop/destroy callbacks run.
        this.windowManager.removeViewImmediate(view)
        this.viewTypes.remove(view.baseFloatData.type)
        this.views.remove(view)
        view.floatLayoutParams.token = null
        view.onPause()
        view.onStop()
        view.onDestroy()
        Logger2.info("tag_float_view", "SystemModeWindowManager, removeView, reason: $reason, view: $view")
    }

    override fun updateViewLayout(view: BaseFloatView, params: WindowManager.LayoutParams) {
        if (!checkHasView(view)) {
            return
        }
        this.windowManager.updateViewLayout(view, params)
    }

    /**
     * Guards removal and relayout, so views never added here, or already removed, are skipped with
     * a warning.
     */
    private fun checkHasView(view: BaseFloatView): Boolean {
        if (views.contains(view)) {
            return true
        }
        Logger2.warn("tag_float_view", "SystemModeWindowManager, checkHasView ${view.baseFloatData.type} is not exist maybe have bug")
        return false
    }
}
