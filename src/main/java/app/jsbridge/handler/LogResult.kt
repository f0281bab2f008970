/*
 * Gson model of the "log" request data, with the JSON keys tag, msg and xlog; tag and msg are
 * marked Required.
 */
package app.jsbridge.handler

import app.json.Required
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Gson decodes this class through ExtReflectiveTypeAdapterFactory, not its default reflective
 * adapter.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class LogResult(
        @field:Required @SerializedName("tag") var tag: String,
        @field:Required @SerializedName("msg") var msg: String,
        @SerializedName("xlog") var xlog: Boolean
)
