package redpacket.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.calviren.misu.game.data.RedPacketHistoryRecord

/**
 * A room's past red packets; records may be null, read as no records.
 */
@JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
data class GetRedPacketHistoryResult(
    @SerializedName("records")
    var records: List<RedPacketHistoryRecord>?
)
