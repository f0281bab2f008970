/*
 * Gson model of the recharge-list reply. channelLists maps string keys to ChannelRechargeInfo
 * entries and can be read but not replaced from outside. seqId is private and used only for
 * equality and display.
 */
package app.wallet.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class GetRechargeListResult {
    @SerializedName("seqId")
    private var seqId: Long = 0

    @SerializedName("channelLists")
    var channelLists: Map<String, ChannelRechargeInfo>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetRechargeListResult) return false

        if (seqId != other.seqId) return false
        return if (channelLists != other.channelLists) false else true
    }

    override fun hashCode(): Int {
        var result = seqId.hashCode()
        // A null map contributes 0, so two replies with the same seqId and no map hash alike.
        result = 31 * result + (channelLists?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The printed label channelRechargeMap differs from the field name channelLists, so
        // searching logs by field name will not find it.
        return "GetRechargeListResult(seqId=$seqId, channelRechargeMap=$channelLists)"
    }
}
