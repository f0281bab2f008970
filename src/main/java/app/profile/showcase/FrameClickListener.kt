/*
 * Receives taps on the frame card or its grid, with no arguments.
 */
package app.profile.showcase

interface FrameClickListener {
    fun onFrameClick()
}
