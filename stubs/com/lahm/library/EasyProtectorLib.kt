package com.lahm.library

import android.content.Context
import android.os.Build

/**
 * EasyProtector (not served): the emulator and virtual-app checks. The real checks read
 * native and system traits of a phone; a Robolectric device has none of the virtual-app traits, so that check
 * answers "not found". The emulator check reads the build's hardware: Android's emulator names its own
 * (goldfish, ranchu); a Robolectric device names "robolectric".
 */
object EasyProtectorLib {
    @JvmStatic
    fun checkIsRunningInVirtualApk(uniqueMsg: String, callback: Any?): Boolean = false

    @JvmStatic
    fun checkIsRunningInEmulator(context: Context, callback: Any?): Boolean =
        Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu"
}
