/*
 * Gson request body for feedback, where contact and imageList may be null and can be reassigned,
 * while desc, issueType and deviceId are fixed.
 */
package app.setting.blacklist.data

import com.google.gson.annotations.SerializedName

data class FeedbackRequest(
    @SerializedName(value = "contact")
    var contact: String?,
    @SerializedName(value = "desc")
    val desc: String,
    @SerializedName(value = "imageList")
    var imageList: String?,
    @SerializedName(value = "issueType")
    val issueType: Int,
    @SerializedName(value = "deviceId")
    val deviceId: String
)
