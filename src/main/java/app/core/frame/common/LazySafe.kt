package app.core.frame.common

/**
 * Lazy value made once, safely across threads.
 */
fun <T> lazySafe(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)
