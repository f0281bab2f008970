/*
 * One image, given by path and/or uri, with its last update time.
 */
package app.imageselect.folder

data class SelectImageInfo(
    val filePath: String?,
    val uri: String?,
    val lastUpdateTime: Long,
)
