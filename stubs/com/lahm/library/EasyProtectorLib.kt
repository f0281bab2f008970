package j.h.a

import android.content.Context
import android.os.Build

/**
 * EasyProtector (not served) under its shrunk name: the emulator and virtual-app checks. The real checks read
 * native and system traits of a phone; a Robolectric device has none of the virtual-app traits, so that check
 * answers "not found". The emulator check reads the build's hardware: Android's emulator names its own
 * (goldfish, ranchu); a Robolectric device names "robolectric".
 * b(tag, callback) = checkIsRunningInVirtualApk, a(context, callback) = checkIsRunningInEmulator.
 */
object c {
    @JvmStatic
    fun b(uniqueMsg: String, callback: Any?): Boolean = false

    @JvmStatic
    fun a(context: Context, callback: Any?): Boolean = Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu"
}
