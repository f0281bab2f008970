/*
 * Final image path and size, plus a list of processing paths.
 */
package app.imageselect.process

data class ImageProcessResult(
    val resultPath: String,
    val imageWidth: Int,
    val imageHeight: Int,
    val processPath: MutableList<String>,
)
