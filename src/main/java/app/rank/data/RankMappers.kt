/*
 * Extension mappers that pass each result's entries, the user's own entry and the score type to
 * the UI models, dropping each result's private field.
 */
package app.rank.data

import app.rank.model.RankListsResult
import app.rank.model.RoomRankListsResult

fun RankListResult.toRankListUi(): RankListsResult =
    RankListsResult(rankList, mineRankInfo, scoreType)

fun RoomRankListResult.toRoomRankListUi(): RoomRankListsResult =
    RoomRankListsResult(
        roomRankList = roomRankList,
        mineRankInfo = userRoomRankInfo,
        scoreType = scoreType
    )
