/*
 * Immutable body for an order-creation call, serialized by Gson under the keys productID, amount
 * and currency. Value equality compares all three fields.
 */
package app.wallet.model

import com.google.gson.annotations.SerializedName

class CreateOrderRequest(
    @SerializedName("productID")
    private val productID: Int,
    @SerializedName("amount")
    private val amount: String,
    @SerializedName("currency")
    private val currency: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateOrderRequest) return false

        if (productID != other.productID) return false
        if (amount != other.amount) return false
        return if (currency != other.currency) false else true
    }

    override fun hashCode(): Int {
        // The Int id seeds the hash directly, then amount and currency are folded in with
        // multiplier 31. For example, id 5 becomes 155 plus amount's hash before currency is
        // added.
        var result = productID
        result = 31 * result + amount.hashCode()
        result = 31 * result + currency.hashCode()
        return result
    }

    override fun toString(): String {
        return "CreateOrderRequest(productID=$productID, amount=$amount, currency=$currency)"
    }

}
