/*
 * Carries an order status from JSON: an Int status plus a nullable error code, error message, pay
 * amount, currency, payment type and order id.
 */
package app.wallet.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class PayerMaxOrderStatus(
        @SerializedName("status") val status: Int = 0,
        @SerializedName("errorCode") @Expose val errorCode: String? = null,
        @SerializedName("errorMsg") @Expose val errorMsg: String? = null,
        @SerializedName("payAmount") @Expose val payAmount: String? = null,
        @SerializedName("payCurrency") @Expose val payCurrency: String? = null,
        @SerializedName("paymentType") @Expose val paymentType: String? = null,
        @SerializedName("orderId") @Expose val orderId: String? = null
)
