package app.util

import android.content.res.Resources

/**
 * Dp to whole pixels at the screen's density, rounded: 10f.dp at density 2.75 is 28.
 */
val Float.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun dp(value: Float): Int = value.dp
