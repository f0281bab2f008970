/*
 * Extensions that install a ThrottledClickListener running the given action and replace any
 * earlier click listener on the view.
 */
package app.ui.util

import android.view.View

fun View.setOnThrottledClick(action: (View?) -> Unit, intervalMs: Long = 300L) {
    setOnClickListener(object : ThrottledClickListener(intervalMs) {
        override fun onThrottledClick(v: View?) {
            action(v)
        }
    })
}

/**
 * Behaves the same as the function above, with the action placed last so it can be passed as a
 * trailing lambda.
 */
fun View.setOnThrottledClickDelayed(intervalMs: Long = 300L, action: (View?) -> Unit) {
    setOnClickListener(object : ThrottledClickListener(intervalMs) {
        override fun onThrottledClick(v: View?) {
            action(v)
        }
    })
}
