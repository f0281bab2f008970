/*
 * A list item holding an optional image and a flag marking a take-photo entry.
 */
package app.imageselect.folder

data class SelectImageItemData(
    val selectImageInfo: SelectImageInfo? = null,
    val isTakePhotoItem: Boolean = false,
)
