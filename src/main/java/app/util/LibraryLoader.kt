/*
 * Loads a native library. On API 21 and later it first tries System.loadLibrary, and only on
 * UnsatisfiedLinkError retries through ReLinker in force mode. Older versions go straight to
 * ReLinker with recursive loading. Errors from the ReLinker calls reach the caller.
 */
package app.util

import android.os.Build
import com.calviren.frame.util.AppUtil
import com.getkeepsafe.relinker.ReLinker

fun loadLibrary(libraryName: String) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        try {
            System.loadLibrary(libraryName)
        } catch (ignore: UnsatisfiedLinkError) {
            loadLibraryFallback(libraryName)
        }
    } else {
        ReLinker.recursively().loadLibrary(AppUtil.appContext, libraryName)
    }
}


fun loadLibraryFallback(libraryName: String) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        ReLinker.force().loadLibrary(AppUtil.appContext, libraryName)
    } else {
        ReLinker.force().recursively().loadLibrary(AppUtil.appContext, libraryName)
    }
}
