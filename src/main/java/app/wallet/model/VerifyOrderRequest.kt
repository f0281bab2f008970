/*
 * Immutable body for verifying a purchase, serialized by Gson as orderId, productID and
 * purchaseToken. equals and hashCode both cover all three fields.
 */
package app.wallet.model

import com.google.gson.annotations.SerializedName

class VerifyOrderRequest(
    @SerializedName("orderId")
    private val orderId: String,
    @SerializedName("productID")
    private val productID: String,
    @SerializedName("purchaseToken")
    private val purchaseToken: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerifyOrderRequest) return false

        if (orderId != other.orderId) return false
        if (productID != other.productID) return false
        return if (purchaseToken != other.purchaseToken) false else true
    }

    override fun hashCode(): Int {
        // orderId, productID and purchaseToken are folded in with multiplier 31, the same fields
        // equals compares, so equal requests hash alike.
        var result = orderId.hashCode()
        result = 31 * result + productID.hashCode()
        result = 31 * result + purchaseToken.hashCode()
        return result
    }

    override fun toString(): String {
        return "VerifyOrderRequest(orderId=$orderId, productID=$productID, purchaseToken=$purchaseToken)"
    }

}
