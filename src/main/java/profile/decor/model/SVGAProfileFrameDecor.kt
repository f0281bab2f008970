/*
 * Profile frame decor whose url becomes its name; it is not a BaseDecor.
 */
package profile.decor.model

import com.opensource.svgaplayer.SVGAVideoEntity

data class SVGAProfileFrameDecor(
    val url: String,
    val videoEntity: SVGAVideoEntity?
) : NamedIdentifiedDecor(url)
