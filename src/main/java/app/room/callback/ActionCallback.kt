/*
 * A callback pair for show and hide events.
 */
package app.room.callback

interface ActionCallback {
    fun onShow()

    fun onHide()
}
