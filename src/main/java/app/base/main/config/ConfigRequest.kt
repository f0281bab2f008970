package app.base.main.config

import com.google.gson.annotations.SerializedName

/**
 * Asks the config service for the config stored under one key ("charge_config", "app_update"...).
 */
data class ConfigRequest(
    @SerializedName("key")
    val key: String,
)
