package app.frame.ui.helper

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.Window

/**
 * Lets an activity draw under a transparent status bar; its views then keep clear of the bar with
 * getStatusBarHeight.
 */
object ActivityInitHelper {

    @JvmStatic
    fun init(activity: Activity) = init(activity.window)

    /**
     * The same for a dialog's own window.
     */
    @JvmStatic
    fun init(window: Window) {
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    @JvmStatic
    fun setup(activity: Activity) = init(activity)

    @JvmStatic
    fun initActivity(activity: Activity) = init(activity)

    /**
     * 0 when the system names no status bar height.
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        val resources = (context ?: return 0).resources
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
