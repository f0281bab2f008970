/*
 * Gson model of a room red-packet queue message, mapping the "roomID" key to roomId and carrying a
 * seqId with a list of RedPacketInfo.
 */
package app.game.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.calviren.misu.game.data.RedPacketInfo

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoomRedPacketQueueNotify(
    @SerializedName("seqId")
    var seqId: Long,
    @SerializedName("roomID")
    var roomId: Long,
    @SerializedName("redPackets")
    var redPackets: List<RedPacketInfo>
)
