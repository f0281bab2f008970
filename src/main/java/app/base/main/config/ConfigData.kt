package app.base.main.config

import com.google.gson.annotations.SerializedName

/**
 * One stored config: its value, a JSON text that each caller parses in its own shape.
 */
data class ConfigData(
    @SerializedName("config")
    val config: String = "",
)
