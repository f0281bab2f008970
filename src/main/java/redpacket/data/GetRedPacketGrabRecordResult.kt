/*
 * Response carrying a red packet's info and its grab records, decoded by Gson through the named
 * adapter factory.
 */
package redpacket.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.calviren.misu.game.data.RedPacketGrabRecord
import com.calviren.misu.game.data.RedPacketInfo

/**
 * Both redPacketInfo and grabRecord are nullable, so callers must handle a response that lacks
 * either one.
 */
@JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
data class GetRedPacketGrabRecordResult(
    @SerializedName("seqId")
    private var seqId: Long,
    @SerializedName("redPacketInfo")
    var redPacketInfo: RedPacketInfo?,
    @SerializedName("grabRecord")
    var grabRecord: List<RedPacketGrabRecord>?
)
