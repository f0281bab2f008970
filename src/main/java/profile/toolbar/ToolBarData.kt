package profile.toolbar

import j.g.d.s.e

/**
 * One toolbar entry; iconRes and isShowRed carry no annotation key, so they have no mapped name
 * like the others.
 */
data class ToolBarData(
    @e("name") val name: String,
    val iconRes: Int = 0,
    @e("type") val type: Int,
    @e("action") val action: String? = null,
    @e("icon") val icon: String? = null,
    @JvmField val isShowRed: Boolean? = false,
)
