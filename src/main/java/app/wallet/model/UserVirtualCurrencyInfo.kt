/*
 * Holds one user balance as a currency type, a Long value and a Long version, each zero by
 * default.
 */
package app.wallet.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Gson reads this class through the named adapter factory; currencyType is stored as a Byte.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserVirtualCurrencyInfo(
        //货币类型
        @SerializedName("currencyType") val currencyType: Byte = 0,
        @SerializedName("currencyValue") val currencyValue: Long = 0,
        @SerializedName("valueVersion") val valueVersion: Long = 0
)
