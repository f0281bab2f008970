/*
 * Request body to grab one red packet, naming the room and the packet by its string id.
 */
package redpacket.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Here the room key is roomId, while the grab-record request uses roomID, and seqId defaults to
 * the current time.
 */
@JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
data class GrabRedPacketRequest(
    @SerializedName("seqId")
    private val seqId: Long = System.currentTimeMillis(),
    @SerializedName("roomId")
    private val roomId: Long,
    @SerializedName("redPacketId")
    private val redPacketId: String
)
