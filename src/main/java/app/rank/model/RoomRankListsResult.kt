/*
 * Holds a list of room rank rows plus the viewer's own entry. `hasMore` lives in the body, so
 * `equals` ignores it and `copy` resets it to true.
 */
package app.rank.model

import app.rank.data.RoomRankListItemData

data class RoomRankListsResult(
    val roomRankList: List<RoomRankListItemData>,
    val mineRankInfo: RoomRankListItemData? = null,
    var type: Int = 0,
    var cycle: Int = 0,
    val scoreType: Int = 0
) {
    // 是否还有更多
    var hasMore: Boolean = true
}
