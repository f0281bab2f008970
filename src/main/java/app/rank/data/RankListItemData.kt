/*
 * One user's entry on a board. Position, user info and extra id sit outside the constructor, so
 * data-class equals and hashCode ignore them.
 */
package app.rank.data

import com.google.gson.annotations.SerializedName
import com.calviren.misu.profile.data.UserInfo

data class RankListItemData(
    @SerializedName("uid") val uid: Long,
    @SerializedName("rankScore") val rankScore: Int,
    @SerializedName("countryFlag") var countryFlag: String? = null
) : RankListItem() {

    /**
     * 在当前榜单的排位
     */
    var rankPosition: Int = 0

    /**
     * 用户信息
     */
    var userInfo: UserInfo? = null

    /**
     * 扩展排名Id
     */
    var extraId: Long? = null

    /**
     * The argument must be a RankListItemData or the cast throws, and userInfo is not compared, so
     * profile changes alone do not count as new content.
     */
    override fun isContentSame(other: RankListItem): Boolean {
        other as RankListItemData
        return uid == other.uid && rankPosition == other.rankPosition && rankScore == other.rankScore
                && countryFlag == other.countryFlag && extraId == other.extraId
    }

}
