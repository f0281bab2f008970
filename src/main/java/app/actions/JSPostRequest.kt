/*
 * Payload for a JS post request, holding a target url and a json body string. Both are marked
 * Required and are read through ExtReflectiveTypeAdapterFactory.
 */
package app.actions

import app.json.Required
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class JSPostRequest(

    @field:Required
    @SerializedName("url")
    val url: String,

    @field:Required
    @SerializedName("json")
    val json: String
)
