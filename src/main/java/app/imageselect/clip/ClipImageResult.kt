package app.imageselect.clip

/**
 * Result code of the clip screen; the clipped image is at the request's output path.
 */
data class ClipImageResult(
    val resultCode: Int
)
