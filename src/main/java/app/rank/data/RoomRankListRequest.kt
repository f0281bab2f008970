/*
 * Gson body for the in-room rank list: room id, cycle, sequence id and type, all private.
 */
package app.rank.data

import com.google.gson.annotations.SerializedName

data class RoomRankListRequest(
    @SerializedName("room_id") private val roomId: Long,
    @SerializedName("cycle") private val cycle: Int,
    @SerializedName("seqid") private val seqid: Long,
    @SerializedName("type") private val type: Int
)
