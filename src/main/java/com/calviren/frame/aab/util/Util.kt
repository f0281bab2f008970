/*
 * Helpers for inflating views with retries, checking Play services and scheduling work on a shared
 * background thread. inflateViewWithFallback drives inflateView across up to three contexts, and
 * each inflateView call refreshes resources and retries once on failure. runOrPostDelayed and
 * removeCallbacksSafely both go through aabHandler, so a runnable scheduled by one can be
 * cancelled by the other.
 */
package com.calviren.frame.aab.util

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calviren.frame.aab.AAB
import com.calviren.frame.util.AppUtil
import app.resource.ResourceUtils
import com.google.android.gms.common.GoogleApiAvailability
import app.log.Logger2

/**
 * True on API 20 (KITKAT_WATCH) and lower, false from Lollipop up.
 */
val isLegacyApi = Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH

/**
 * 给aab用的handler
 */
val aabHandler: Handler by lazy {
    // The thread is created and started on the first access of aabHandler from any caller,
    // removeCallbacksSafely included, and runs every posted runnable one at a time.
    val thread = HandlerThread("aab_handle_thread").apply { start() }
    Handler(thread.looper)
}

/**
 * A first failure, whether an exception or a null view, triggers ResourceUtils.refreshResources
 * and one retry; an exception from the retry propagates to the caller.
 */
fun inflateView(context: Context, layoutRes: Int, container: ViewGroup?, attachToContainer: Boolean): View? {
    return try {
        LayoutInflater.from(context).inflate(layoutRes, container, attachToContainer)
    } catch (e: Exception) {
        null
    } ?: run {
        ResourceUtils.refreshResources(context)
        LayoutInflater.from(context).inflate(layoutRes, container, attachToContainer)
    }
}

/**
 * Tries the given context first, then the top activity, then the application context.
 */
fun inflateViewWithFallback(context: Context?, layoutRes: Int, container: ViewGroup?, attachToContainer: Boolean): View? {
    // Each later context is tried only while view is still null. Failures are logged with the id
    // in hex, so 2131427356 logs as 7f0b001c. The result is null when all three attempts fail.
    var view: View? = null
    if (context != null) {
        try {
            view = inflateView(context, layoutRes, container, attachToContainer)
        } catch (e: Exception) {
            Logger2.logE(
                "tag_aab",
                "Self context inflateView failed. the resId is ${Integer.toHexString(layoutRes)}",
                e
            )
        }
    }
    // The top activity is looked up even when the first attempt succeeded, but it is used only if
    // view is still null.
    val topActivity = AppUtil.getTopActivity()
    if (view == null && topActivity != null) {
        try {
            view = inflateView(topActivity, layoutRes, container, attachToContainer)
        } catch (e: Exception) {
            Logger2.logE(
                "tag_aab",
                "Activity context inflateView failed. the resId is ${Integer.toHexString(layoutRes)}",
                e
            )
        }
    }
    if (view == null) {
        try {
            view = inflateView(AAB.getContext(), layoutRes, container, attachToContainer)
        } catch (e: Exception) {
            Logger2.logE(
                "tag_aab",
                "Application context inflateView failed. the resId is ${Integer.toHexString(layoutRes)}",
                e
            )
        }
    }
    return view
}

fun isPlayServicesAvailable(context: Context): Boolean {
    val result = runCatching {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        googleApiAvailability.isGooglePlayServicesAvailable(context)
    }.getOrDefault(-1)
    // 0 is ConnectionResult.SUCCESS; any other status, or the -1 default from a thrown exception,
    // gives false.
    return result == 0
}

/**
 * This drops only queued posts of this same runnable that have not started yet; a first call also
 * starts the handler thread.
 */
fun removeCallbacksSafely(runnable: Runnable) {
    aabHandler.removeCallbacks(runnable)
}

fun runOrPostDelayed(runnable: Runnable, delay: Long) {
    // With delay 0 on the aab thread, the runnable runs synchronously before returning; with delay
    // 0 from the main thread, it is posted and runs later on the aab thread.
    if (delay == 0L && Looper.myLooper() == aabHandler.looper) {
        runnable.run()
    } else {
        aabHandler.postDelayed(runnable, delay)
    }
}
