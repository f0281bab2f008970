/*
 * Describes one styled text segment for broadcast display: a value, optional localized variants, a
 * color and a bold flag.
 */
package app.broadcast.data

import app.json.Optional
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class BroadcastDataStyle(
    @SerializedName("dataType") var dataType: Int,
    @SerializedName("dataValue") var dataValue: String,
    @Optional @SerializedName("dataValueZh") var dataValueZh: String?,
    @Optional @SerializedName("dataValueAr") var dataValueAr: String?,
    @SerializedName("color") var color: String,
    @SerializedName("bold") var bold: Int
)
