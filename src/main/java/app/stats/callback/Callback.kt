package app.stats.callback

/**
 * Callback with a paired show and hide; implementers toggle the same target in both.
 */
interface Callback {

    fun show()

    fun hide()
}
