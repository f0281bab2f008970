package j.h.a

import android.content.Context

/**
 * EasyProtector (not served) under its shrunk name: the emulator and virtual-app checks. The real checks read
 * native and system traits of a phone; a Robolectric device has none of them, so both answer "not found".
 * b(tag, callback) = checkIsRunningInVirtualApk, a(context, callback) = checkIsRunningInEmulator.
 */
object c {
    @JvmStatic
    fun b(uniqueMsg: String, callback: Any?): Boolean = false

    @JvmStatic
    fun a(context: Context, callback: Any?): Boolean = false
}
