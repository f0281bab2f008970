/*
 * Observer interface whose checkState has an empty default body: it never invokes the callback
 * unless an implementer overrides it.
 */
package app.anchor.callback

interface AnchorObserver  {
    fun checkState(callback: (Boolean)->Unit) {
    }

}
