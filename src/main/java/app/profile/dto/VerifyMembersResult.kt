/*
 * Member page result whose members list stays null when built without arguments.
 */
package app.profile.dto

import com.google.gson.annotations.SerializedName

data class VerifyMembersResult(
    @SerializedName("list")
    var members: List<VerifyMember>? = null
)
