/*
 * Response to sending a red packet, returning the packet's string id.
 */
package redpacket.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * seqId is private, so callers can read only redPacketId.
 */
@JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
data class SendRedPacketResult(
    @SerializedName("seqId")
    private var seqId: Long,
    @SerializedName("redPacketId")
    var redPacketId: String
)
