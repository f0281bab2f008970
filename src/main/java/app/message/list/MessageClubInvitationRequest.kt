/*
 * Body for handling a club invitation: the club id plus a handle_type code.
 */
package app.message.list

import com.google.gson.annotations.SerializedName

data class MessageClubInvitationRequest(
    //工会id
    @SerializedName("club_id")
    private val clubId: Long,
    @SerializedName("handle_type")
    private val handleType: Int,
)
