/*
 * Creates lazy values with LazyThreadSafetyMode.NONE, so initialization is not synchronized.
 */
package app.result

fun <T> lazyNone(initializer: () -> T) = lazy(LazyThreadSafetyMode.NONE, initializer)

object LazyUtils {
    fun <T> lazyNone(initializer: () -> T) = lazy(LazyThreadSafetyMode.NONE, initializer)

    // Both none and createLazy just delegate to lazyNone.
    fun <T> none(initializer: () -> T) = lazyNone(initializer)

    fun <T> createLazy(initializer: () -> T) = lazyNone(initializer)
}
