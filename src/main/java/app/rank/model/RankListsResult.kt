/*
 * Holds one rank list plus the viewer's optional own entry. A `scoreType` of 1 marks diamond
 * scores. `expanded` lives in the body, so `equals` ignores it.
 */
package app.rank.model

import app.rank.data.RankListItemData

data class RankListsResult(
    val rankList: List<RankListItemData>,
    val mineRankInfo: RankListItemData? = null,
    val scoreType: Int = 0
) {
    // 是否展开
    var expanded = true
    // 是否显示钻石
    val isDiamondType: Boolean
        get() = scoreType == 1
}
