/*
 * Carries the handling result flag, which defaults to false.
 */
package app.message.list

import com.google.gson.annotations.SerializedName

data class MessageClubInvitationResponse(
    //处理结果
    @SerializedName("result")
    val result: Boolean = false
)
