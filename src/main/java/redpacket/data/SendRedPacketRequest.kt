/*
 * Request body to send a red packet into a room with a coin value and a number of grabs.
 */
package redpacket.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * seqId defaults to the current time, and nothing here limits coinValue or grabNum to the preset
 * lists.
 */
@JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
data class SendRedPacketRequest(
    @SerializedName("seqId")
    private val seqId: Long = System.currentTimeMillis(),
    @SerializedName("roomID")
    private val roomId: Long,
    @SerializedName("coinValue")
    private val coinValue: Int,
    @SerializedName("grabNum")
    private val grabNum: Int
)
