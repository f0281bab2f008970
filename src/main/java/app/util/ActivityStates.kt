/*
 * Null-tolerant checks for whether a Context is an Activity that is finishing or destroyed,
 * offered as top-level functions and as static wrappers.
 */
package app.util

import android.app.Activity
import android.content.Context

/**
 * 判断是否Activity已经执行on destroy了。
 */
fun isActivityDestroyed(context: Context?): Boolean {
    // A null Context, or any Context that is not an Activity (such as the application context),
    // gives false.
    return context is Activity && context.isDestroyed
}

fun isActivityFinishing(context: Context?): Boolean {
    return context is Activity && context.isFinishing
}


/**
 * 判断Activity界面已经关闭了
 *
 * @return true已经关闭了
 */
fun isActivityGone(context: Context?): Boolean {
    // True as soon as finish() has been called, even before onDestroy has run.
    return isActivityFinishing(context) || isActivityDestroyed(context)
}

object ActivityStates {
    @JvmStatic
    fun isActivityDestroyed(context: Context?): Boolean = app.util.isActivityDestroyed(context)

    @JvmStatic
    fun isActivityFinishing(context: Context?): Boolean = app.util.isActivityFinishing(context)

    @JvmStatic
    fun isActivityGone(context: Context?): Boolean = app.util.isActivityGone(context)
}
