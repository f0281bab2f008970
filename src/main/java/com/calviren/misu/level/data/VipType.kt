/*
 * Lists the VIP ranks with integer codes 0 to 5 and display names. The names are resolved once,
 * when the enum is first loaded, so they keep the resources' language from that moment.
 */
package com.calviren.misu.level.data

import app.resource.ResourceUtils
import com.calviren.misu.level.export.R

enum class VipType(
    val vipType: Int,
    val vipName: String,
) {
    DEFAULT(0, ResourceUtils.getString(R.string.level_default)),
    VISCOUNT(1, ResourceUtils.getString(R.string.level_viscount)),
    COUNT(2, ResourceUtils.getString(R.string.level_count)),
    MARQUIS(3, ResourceUtils.getString(R.string.level_marquis)),
    DUKE(4, ResourceUtils.getString(R.string.level_duke)),
    KING(5, ResourceUtils.getString(R.string.level_king)),
}
