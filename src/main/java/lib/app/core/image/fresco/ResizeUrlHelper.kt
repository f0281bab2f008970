package lib.app.core.image.fresco

/**
 * The url of an image at the size it is shown. The image hosts reached here serve each image at
 * one size, so the url stands as it is.
 */
object ResizeUrlHelper {
    fun getResizeImgUrl(url: String, width: Int, height: Int): String? = url
}
