/*
 * Gson model of the "stat" request data: event_id becomes eventId and events becomes a
 * string-to-string map, both marked Required.
 */
package app.jsbridge.handler

import app.json.Required
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class StatRequestData(
        @field:Required @SerializedName("event_id") var eventId: String,
        @field:Required @SerializedName("events") var events: Map<String, String>
)
