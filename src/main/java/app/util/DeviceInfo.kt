/*
 * Top-level functions report device facts: API level, model, OS release and name. They also derive
 * a device class, a resolution string and a density check from DisplayUtils, which reads the app's
 * Resources.
 */
package app.util

import android.content.res.Configuration
import android.os.Build

fun getSdkInt(): Int {
    return Build.VERSION.SDK_INT
}

fun getModel(): String = Build.MODEL

fun getDeviceType(): String? {
    // Masking keeps only the size bits of screenLayout. An undefined or unlisted size gives null.
    when (DisplayUtils.getScreenLayout() and Configuration.SCREENLAYOUT_SIZE_MASK) {
        Configuration.SCREENLAYOUT_SIZE_SMALL,
        Configuration.SCREENLAYOUT_SIZE_NORMAL -> return "phone"
        Configuration.SCREENLAYOUT_SIZE_LARGE,
        Configuration.SCREENLAYOUT_SIZE_XLARGE -> return "tablet"
        else -> return null
    }
}

fun getReleaseVersion(): String = Build.VERSION.RELEASE

fun getResolution() = "${DisplayUtils.getScreenWidth()}x${DisplayUtils.getScreenHeight()}"
fun isLowDensity() = DisplayUtils.getDisplayMetrics().density < 2.0f
fun getOsName() = "android"
