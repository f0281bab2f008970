/*
 * Holds one config record of four Int values, diamondNum, giftCoins, goldNum and id, each mapped
 * to the JSON key of the same name.
 */
package app.wallet.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Gson builds and reads this class through the named adapter factory instead of its built-in one.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GoldDiamondConfigInfo(
        @SerializedName("diamondNum") val diamondNum: Int = 0,
        @SerializedName("giftCoins") val giftCoins: Int = 0,
        @SerializedName("goldNum") val goldNum: Int = 0,
        @SerializedName("id") val id: Int = 0
)
