package app.actions

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(
    ExtReflectiveTypeAdapterFactory::class
)
/**
 * productId, priceAmountCents and isSub have defaults; skuId, orderId and priceCurrencyCode must
 * be supplied.
 */
data class LaunchGooglePayRequest(
    @field:j.g.d.s.d
    @SerializedName("productId")
    val productId: Int = 0,

    @field:j.g.d.s.d
    @SerializedName("skuId")
    val skuId: String,


    @field:j.g.d.s.d
    @SerializedName("orderId")
    val orderId: String,


    @SerializedName("priceAmountCents")
    val priceAmountCents: Long = 0,


    @SerializedName("priceCurrencyCode")
    val priceCurrencyCode: String,


    @SerializedName("isSub")
    val isSub: Boolean = false

)
