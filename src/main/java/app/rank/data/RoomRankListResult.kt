/*
 * In-room ranking response, holding the ranked entries, a private sequence id, the current user's
 * own entry and the score type.
 */
package app.rank.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoomRankListResult(
    /**
     * 房间内榜单列表数据
     */
    @SerializedName("rank_info_list") var roomRankList: List<RoomRankListItemData>,
    @SerializedName("seqid") private var seqId: Long,
    /**
     * 用户信息
     */
    @SerializedName("user_rank_info") var userRoomRankInfo: RoomRankListItemData,
    @Expose @SerializedName("score_type") var scoreType: Int

)
