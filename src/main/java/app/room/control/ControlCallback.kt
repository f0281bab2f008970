/*
 * A callback pair for show and hide events.
 */
package app.room.control

interface ControlCallback {
    fun onShow()
    fun onHide()
}
