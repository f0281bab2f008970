/*
 * One official event entry, as listed in EventsInfo.activityInfoList.
 */
package app.message.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Only name lacks a default; id, status, startTime and endTime default to 0, and url, imageUrl and
 * addr default to null.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class OfficialEventsInfo(
    @SerializedName("id")
    var id: Long = 0,
    @SerializedName("name")
    var name: String,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("imageUrl")
    var imageUrl: String? = null,
    @SerializedName("addr")
    var addr: String? = null,
    @SerializedName("status")
    var status: Int = 0,
    @SerializedName("startTime")
    var startTime: Long = 0,
    @SerializedName("endTime")
    var endTime: Long = 0,
)
