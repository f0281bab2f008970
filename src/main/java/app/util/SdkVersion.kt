/*
 * Tests the device API level against Android Q, one test strict and one inclusive.
 */
package app.util

import android.os.Build

/**
 * 运行设备Android系统的版本是否在Q之后
 */
fun isAndroidROrLater(): Boolean {
    // Strictly greater than Q, so this is true only on R and later.
    return Build.VERSION.SDK_INT > Build.VERSION_CODES.Q
}

object SdkVersion {
    fun isAndroidQOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
