/*
 * Describes a product in which JSON supplies the ids, coin, type, levels and attrs, while
 * priceAmountCents, priceCurrencyCode, channel and skuInfo are var fields with no SerializedName
 * that can be set after construction.
 */
package app.wallet.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.calviren.misu.wallet.data.SkuInfo

/**
 * productId reads the JSON key innerProductId, not productId, and skuId is a var, so it can change
 * after parsing.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ProductInfo constructor(
        @SerializedName("innerProductId") val productId: Int,
        @SerializedName("skuId") var skuId: String,
        @SerializedName("coin") val coin: Int = 0,
        @SerializedName("productType") val productType: String? = null,
        @SerializedName("vipLevel") private val vipLevel: Int? = 0,
        @SerializedName("svipLevel") private val svipLevel: Int = 0,
        var priceAmountCents: Long = 0L,
        var priceCurrencyCode: String? = null,
        var channel: String = "",
        var skuInfo: SkuInfo? = null,
        @SerializedName("attrs") private val attrs: Map<String, String> = HashMap(),
) {
    /**
     * Parses attrs["charge_reward"] as an Int on each read: "50" gives 50, while a missing key or
     * text such as "abc" gives null.
     */
    val chargeReward: Int?
        get() = attrs["charge_reward"]?.toIntOrNull()
}
