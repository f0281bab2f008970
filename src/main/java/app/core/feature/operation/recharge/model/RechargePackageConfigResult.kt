package app.core.feature.operation.recharge.model

import com.google.gson.annotations.SerializedName

/**
 * One recharge package config from the GLOBAL_RECHARGE_PACKAGE global config: type 0 is a resource
 * (a package of the list), 1 an entrance (its entrance and icon).
 */
data class RechargePackageConfigResult(
    @SerializedName("type") val type: Int = 0,
    @SerializedName("entrance") val entrance: Int = 0,
    @SerializedName("icon") val icon: String = "",
)
