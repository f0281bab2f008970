/*
 * A click listener that forwards a click only when more than intervalMs has passed since the last
 * forwarded click.
 */
package app.ui.util

import android.os.SystemClock
import android.view.View

abstract class ThrottledClickListener(private val intervalMs: Long) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View?) {
        val currentTime = SystemClock.elapsedRealtime()
        // With 300 ms, clicks at 1000, 1300 and 1301 forward the first and the last.
        if (currentTime - lastClickTime <= intervalMs) return
        lastClickTime = currentTime
        onThrottledClick(v)
    }

    abstract fun onThrottledClick(v: View?)
}
