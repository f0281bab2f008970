/*
 * Avatar frame decor keyed by url, with an optional loaded SVGA video.
 */
package profile.decor.model

import com.opensource.svgaplayer.SVGAVideoEntity

data class SVGAAvatarFrameDecor(
    override val url: String,
    val videoEntity: SVGAVideoEntity?
) : BaseKeyedDecor(url)
