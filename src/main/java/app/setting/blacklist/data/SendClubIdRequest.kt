/*
 * Gson request body that serializes one club id under the key club_id.
 */
package app.setting.blacklist.data

import com.google.gson.annotations.SerializedName

data class SendClubIdRequest(
    @SerializedName(value = "club_id")
    val clubId: Long
)
