package redpacket.data

import com.calviren.misu.game.data.RedPacketHistoryRecord
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/** The red packets a room's history lists. */
@JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
data class GetRedPacketHistoryResult(
    @SerializedName("seqId")
    private var seqId: Long,
    @SerializedName("records")
    var records: List<RedPacketHistoryRecord>?
)
