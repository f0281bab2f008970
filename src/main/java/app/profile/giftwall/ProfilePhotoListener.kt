/*
 * Declares one callback for implementers to handle a profile photo click.
 */
package app.profile.giftwall

interface ProfilePhotoListener {
    fun onProfilePhotoClick()
}
