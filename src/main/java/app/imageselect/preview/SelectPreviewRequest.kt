/*
 * Preview contract input: source tag plus optional image path and uri.
 */
package app.imageselect.preview

data class SelectPreviewRequest(
    val source: String,
    val path: String?,
    val uri: String?
)
