/*
 * Request body that sends one family id under the family_id key.
 */
package app.message.list

import com.google.gson.annotations.SerializedName

data class MessageFamilyInvitationRequest(
    @SerializedName("family_id")
    private val familyId: Long
)
