/*
 * Request body asking for the grab records of one red packet in a room.
 */
package redpacket.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * seqId defaults to the current epoch milliseconds, and the room goes out under the key roomID.
 */
@JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
data class GetRedPacketGrabRecordRequest(
    @SerializedName("seqId")
    private val seqId: Long = System.currentTimeMillis(),
    @SerializedName("roomID")
    private val roomId: Long,
    @SerializedName("redPacketId")
    private val redPacketId: String
)
