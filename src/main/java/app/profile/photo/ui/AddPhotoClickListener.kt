/*
 * Callback that AddPhotoItemDelegate invokes when its tile is tapped.
 */
package app.profile.photo.ui

interface AddPhotoClickListener {
    fun onProfileAddPhotoClick()
}
