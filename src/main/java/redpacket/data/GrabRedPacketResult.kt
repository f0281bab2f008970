/*
 * Response to a grab request, carrying the grab record that results.
 */
package redpacket.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.calviren.misu.game.data.RedPacketGrabRecord

/**
 * seqId is private, so callers can read only grabRecord.
 */
@JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
data class GrabRedPacketResult(
    @SerializedName("seqId")
    private var seqId: Long,
    @SerializedName("grabRecord")
    var grabRecord: RedPacketGrabRecord
)
