/*
 * Request body for a room's red packet history, holding a sequence id and the room id.
 */
package redpacket.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * seqId defaults to System.currentTimeMillis() when the caller omits it.
 */
@JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
data class GetRedPacketHistoryRequest(
    @SerializedName("seqId")
    private val seqId: Long = System.currentTimeMillis(),
    @SerializedName("roomId")
    private val roomId: Long
)
