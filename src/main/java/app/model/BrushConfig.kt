/*
 * Brush settings: a required list of match entry cards, plus expirationTime and expirationDays,
 * both 0 by Kotlin default. expirationDays is private, so outside code reads only cardConfigs and
 * expirationTime.
 */
package app.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class BrushConfig(
    @SerializedName("cardConfigs")
    val cardConfigs: List<MatchEntryCardConfig>,
    @SerializedName("expirationTime")
    val expirationTime: Long = 0L,
    @SerializedName("expirationDays")
    private val expirationDays: Long = 0L,
)
