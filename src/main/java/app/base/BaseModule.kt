package app.base

/**
 * A feature module's entry point: getService gives its service, or null while the module that
 * implements it is not installed.
 */
interface BaseModule<T> {
    fun getService(): T?
}
