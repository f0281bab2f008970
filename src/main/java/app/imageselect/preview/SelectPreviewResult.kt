/*
 * Preview contract output; path and uri are null unless RESULT_OK.
 */
package app.imageselect.preview

data class SelectPreviewResult(
    val source: String,
    val resultCode: Int,
    val path: String?,
    val uri: String?
)
