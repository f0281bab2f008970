/*
 * Describes one widget by id, icon, name, action and a mix flag, the shape RoomConfig uses for
 * widgetPos4 and gameCenters.
 */
package app.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Gson reads and writes this type through the factory named in the annotation.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class WidgetEntry(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("icon") var icon: String = "",
    @SerializedName("name") var name: String = "",
    @SerializedName("action") var action: String = "",
    @SerializedName("mix") var mix: Boolean = false,
)
