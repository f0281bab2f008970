/*
 * Holds room settings read from JSON: one optional widget entry, a list of game-center entries and
 * a follow-guide delay.
 */
package app.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Gson serializes this type through the adapter factory named in the annotation.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoomConfig(
    @SerializedName("widgetPos4") var widgetPos4: WidgetEntry? = null,
    @SerializedName("gameCenters") var gameCenters: List<WidgetEntry> = emptyList(),
    @SerializedName("followGuideDelay") var followGuideDelay: Long = 0,
)
