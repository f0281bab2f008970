/*
 * Receives taps on the VIP card, with no arguments.
 */
package app.profile.showcase

interface NobelClickListener {
    fun onNobelClick()
}
