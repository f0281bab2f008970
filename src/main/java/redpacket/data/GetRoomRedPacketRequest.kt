/*
 * Request body asking for a room's red packets, sent under the keys seqId and roomId.
 */
package redpacket.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Only roomId must be given, because seqId falls back to the current millisecond time.
 */
@JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
data class GetRoomRedPacketRequest(
    @SerializedName("seqId")
    private val seqId: Long = System.currentTimeMillis(),
    @SerializedName("roomId")
    private val roomId: Long
)
