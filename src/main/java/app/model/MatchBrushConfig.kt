package app.model

import com.google.gson.annotations.SerializedName

/**
 * The first brush config of a brush type.
 */
data class MatchBrushConfig(
    @SerializedName("brushConfig")
    val brushConfig: BrushConfig? = null,
)
