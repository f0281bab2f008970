package app.result

/**
 * Lazy without locking, only for values touched from one thread.
 */
fun <T> lazyNone(initializer: () -> T) = lazy(LazyThreadSafetyMode.NONE, initializer)
