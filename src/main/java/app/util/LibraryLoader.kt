package app.util

import android.os.Build
import com.calviren.frame.util.AppUtil
import j.f.a.b

/**
 * Tries the system loader first. On UnsatisfiedLinkError it falls back to loadLibraryFallback.
 */
fun loadLibrary(libraryName: String) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        try {
            System.loadLibrary(libraryName)
        } catch (ignore: UnsatisfiedLinkError) {
            loadLibraryFallback(libraryName)
        }
    } else {
        b.b().f(AppUtil.appContext, libraryName)
    }
}


fun loadLibraryFallback(libraryName: String) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        b.a().f(AppUtil.appContext, libraryName)
    } else {
        b.a().k().f(AppUtil.appContext, libraryName)
    }
}
