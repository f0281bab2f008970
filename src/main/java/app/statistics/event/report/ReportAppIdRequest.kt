/*
 * Request body for reportAppId: Gson serializes each field under its annotated name, and platform
 * defaults to android.
 */
package app.statistics.event.report

import com.google.gson.annotations.SerializedName

data class ReportAppIdRequest(
    @SerializedName("appInstanceId")
    val appInstanceId: String,
    @SerializedName("appsflyerId")
    val appsflyerId: String,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("platform")
    val platform: String = "android",
)
