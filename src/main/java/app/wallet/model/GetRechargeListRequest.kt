/*
 * Request body for fetching recharge lists for the given channel ids. seqId defaults to 0, and
 * clientVersion defaults to the app's version code.
 */
package app.wallet.model

import app.util.AppInfo
import com.google.gson.annotations.SerializedName

class GetRechargeListRequest(
    @SerializedName("seqId")
    private val seqId: Long = 0,
    @SerializedName("channelIds") private val channelIds: MutableList<String>,
    @SerializedName("clientVersion") private val clientVersion: Long = AppInfo.readVersionCode().toLong(),
) {
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetRechargeListRequest) return false

        if (seqId != other.seqId) return false
        // Lists compare element by element in order, so the same channels in a different order
        // make two requests unequal.
        if (channelIds != other.channelIds) return false
        return if (clientVersion != other.clientVersion) false else true
    }

    override fun hashCode(): Int {
        var result = seqId.hashCode()
        result = 31 * result + channelIds.hashCode()
        result = 31 * result + clientVersion.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetRechargeListRequest(seqId=$seqId, channelIds=$channelIds, clientVersion=$clientVersion)"
    }
}
