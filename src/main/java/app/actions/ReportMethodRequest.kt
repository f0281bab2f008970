/*
 * Analytics request: the type picks the reporter, and params may be null or absent.
 */
package app.actions

import com.google.gson.annotations.SerializedName

data class ReportMethodRequest(
        @SerializedName("type")
        val type: String,
        @SerializedName("eventName")
        val eventName: String,
        @SerializedName("params")
        val params: Map<String, String>?
)
