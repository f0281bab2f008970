package app.core.frame.common

import android.util.Log

/**
 * Lazy value whose initializer may fail: the failure is logged and the value is null.
 */
fun <T> lazySafe(initializer: () -> T): Lazy<T?> = lazy(LazyThreadSafetyMode.NONE) {
    try {
        initializer()
    } catch (e: Exception) {
        Log.e("lazySafe", "init failed: $e")
        null
    }
}
