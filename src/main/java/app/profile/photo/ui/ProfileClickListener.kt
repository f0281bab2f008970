/*
 * Callbacks and state that PhotoItemDelegate queries while binding and handling taps on photo
 * tiles.
 */
package app.profile.photo.ui

import app.photo.state.PhotoItemData

interface ProfileClickListener {
    fun onProfilePhotoClick(photo: PhotoItemData)
    fun reUpload(item: PhotoItemData)
    fun isEditMode(): Boolean
    fun getSelectItems(): List<PhotoItemData>
}
