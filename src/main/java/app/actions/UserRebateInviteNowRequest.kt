/*
 * Gson request body with one "inviteCode" string, empty when the key is absent.
 */
package app.actions

import com.google.gson.annotations.SerializedName

data class UserRebateInviteNowRequest(
    @SerializedName("inviteCode")
    val inviteCode: String = ""
)
