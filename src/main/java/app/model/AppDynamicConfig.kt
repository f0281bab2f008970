package app.model

import com.google.gson.annotations.SerializedName

/**
 * The app's dynamic config as the server answers it.
 */
data class AppDynamicConfig(
    @SerializedName("dynamicConfig")
    val dynamicConfig: DynamicConfig? = null,
)
