/*
 * Request for "openCenterWebDialog". The widthDp and heightDp fields are nullable, so pages may
 * omit them.
 */
package app.actions

import com.google.gson.annotations.SerializedName

data class OpenCenterWebDialogRequest(
        @SerializedName("url") val url: String,
        @SerializedName("widthDp") val widthDp: Int?,
        @SerializedName("heightDp") val heightDp: Int?
)
