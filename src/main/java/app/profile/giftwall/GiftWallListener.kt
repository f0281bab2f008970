/*
 * Declares one callback for implementers to handle a gift wall click.
 */
package app.profile.giftwall

interface GiftWallListener {
    fun onGiftWallClick()
}
