/*
 * One entry in a room's ranking, holding the rank, the score and the user's profile.
 */
package app.rank.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calviren.misu.profile.data.UserInfo

data class RoomRankListItemData(
    @Expose @SerializedName("rank") val rank: Int,
    @Expose @SerializedName("score") val score: Long,
    @SerializedName("userinfo") val userInfo: UserInfo
) : RankListItem() {
    /**
     * Only the profile uid is compared, so other profile edits do not cause a rebind, and the cast
     * expects a room row.
     */
    override fun isContentSame(other: RankListItem): Boolean {
        other as RoomRankListItemData
        return rank == other.rank && score == other.score && userInfo.uid == other.userInfo.uid
    }

}
