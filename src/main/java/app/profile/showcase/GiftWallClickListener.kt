/*
 * Receives taps on the gift wall card or its grid, with no arguments.
 */
package app.profile.showcase

interface GiftWallClickListener {
    fun onGiftWallClick()
}
