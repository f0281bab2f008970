/*
 * Holds one recharge record from JSON: amount and currency, goldCoins, orderId, orderNumber,
 * paymentType, status, ts and an optional errorCode.
 */
package app.wallet.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserRechargeRecordInfo(
        @SerializedName("amount") val amount: Int = 0,
        @SerializedName("currency") val currency: String = "",
        @SerializedName("goldCoins") val goldCoins: Int = 0,
        @SerializedName("orderId") val orderId: String = "",
        @SerializedName("paymentType") val paymentType: String = "",
        @SerializedName("status") val status: Int = 0,
        @SerializedName("ts") val ts: Long = 0,
        @SerializedName("errorCode") @Expose val errorCode: String? = null,
        @SerializedName("orderNumber") val orderNumber: String = ""
)
