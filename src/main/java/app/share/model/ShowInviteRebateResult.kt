/*
 * Holds the server's flag for showing the invite rebate, read from the JSON field "show".
 */
package app.share.model

import com.google.gson.annotations.SerializedName

data class ShowInviteRebateResult(
    @SerializedName(value = "show")
    var show: Boolean
)
