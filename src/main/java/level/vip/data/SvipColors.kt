/*
 * Two palettes of three colors each, read through ResourceUtils.getColor when the object is first
 * accessed; later reads reuse those values.
 */
package level.vip.data

import app.resource.ResourceUtils
import com.calviren.misu.R

object SvipColors {

/**
 * 金色系颜色
 */
val goldColors = listOf(
    ResourceUtils.getColor(R.color.color_FFCDA756),
    ResourceUtils.getColor(R.color.color_FFEDC885),
    ResourceUtils.getColor(R.color.color_FFDDAC5D)
)

/**
 * 粉色系颜色
 */
val pinkColors = listOf(
    ResourceUtils.getColor(R.color.color_D1A9A3),
    ResourceUtils.getColor(R.color.color_D1A9A3),
    ResourceUtils.getColor(R.color.color_D1A9A3)
)
}
