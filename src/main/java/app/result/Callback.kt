package app.result

/**
 * Single-method result listener.
 */
interface Callback<T> {
    fun accept(result: T)
}
