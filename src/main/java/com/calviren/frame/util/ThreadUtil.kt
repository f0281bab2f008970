/*
 * Helpers for the main thread that share one lazily created Handler on the main Looper; delayed
 * posts and removals go through that handler.
 */
package com.calviren.frame.util

import android.os.Handler
import android.os.Looper

private val uiThreadHandlerLazy: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }
private val uiThreadHandler by uiThreadHandlerLazy

fun isMainThread(): Boolean {
    return Looper.getMainLooper() == Looper.myLooper()
}

/**
 * run on main thread
 */
fun runOnUiThread(block: Runnable) {
    // On the main thread the block finishes before this returns; from any other thread it runs
    // later.
    if (isMainThread()) {
        block.run()
    } else {
        uiThreadHandler.post(block)
    }
}

/**
 * run on main thread with delay
 */
fun postDelayedOnUiThread(block: Runnable, delayMillis: Long) {
    uiThreadHandler.postDelayed(block, delayMillis)
}

/**
 * Cancels only pending posts of this same Runnable instance.
 */
fun removeCallback(block: Runnable) {
    uiThreadHandler.removeCallbacks(block)
}
