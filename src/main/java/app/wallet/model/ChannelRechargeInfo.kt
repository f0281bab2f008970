/*
 * Gson model of one payment channel's recharge entry, read through
 * ExtReflectiveTypeAdapterFactory. equals, hashCode and toString all cover both fields.
 */
package app.wallet.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class ChannelRechargeInfo {
    /**
     * Private and without a getter, so only equals, hashCode and toString read it.
     */
    @SerializedName("channelId")
    private var channelId: String? = null

    /**
     * 充值列表
     */
    @SerializedName("productInfos")
    var productInfos: List<ProductInfo>? = null
        /**
         * The private setter keeps outside code from replacing the list, which is filled only
         * through deserialization.
         */
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChannelRechargeInfo) return false

        if (channelId != other.channelId) return false
        return if (productInfos != other.productInfos) false else true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value returns 0 for null. Missing channelId or
        // productInfos therefore hash without throwing.
        var result = channelId.hashCode()
        result = 31 * result + (productInfos.hashCode())
        return result
    }

    override fun toString(): String {
        return "ChannelRechargeInfo(channelId=$channelId, productInfos=$productInfos)"
    }

}
