package app.mvvm.disposable

/**
 * A registration that can be undone once.
 */
interface Disposable {
    fun dispose()
}
