/*
 * One match entry card, as listed in BrushConfig.cardConfigs: a required id, scene 0 and an empty
 * name by default, and background and dynamic images that are null when absent.
 */
package app.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MatchEntryCardConfig(
    @SerializedName("id")
    val id: Int,
    @SerializedName("scene")
    val scene: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("backgroundImage")
    val backgroundImage: String? = null,
    @SerializedName("dynamicImage")
    val dynamicImage: String? = null,
)
