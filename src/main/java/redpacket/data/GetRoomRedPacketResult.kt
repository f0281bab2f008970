/*
 * Response listing a room's red packets, with seqId and the room id, read from the key roomID,
 * kept private.
 */
package redpacket.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.calviren.misu.game.data.RedPacketInfo

/**
 * redPackets can be null as well as empty, so check for both before use.
 */
@JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
data class GetRoomRedPacketResult(
    @SerializedName("seqId")
    private var seqId: Long,
    @SerializedName("roomID")
    private var roomId: Long,
    @SerializedName("redPackets")
    var redPackets: List<RedPacketInfo>?
)
