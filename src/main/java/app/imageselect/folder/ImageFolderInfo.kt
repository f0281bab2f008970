/*
 * Mutable folder summary holding its images, a cover uri, a name and an image count.
 */
package app.imageselect.folder

data class ImageFolderInfo(
    var folders: MutableList<SelectImageInfo>? = null,
    var coverUri: String? = null,
    var folderName: String? = null,
    var imageCount: Int = 0,
)
