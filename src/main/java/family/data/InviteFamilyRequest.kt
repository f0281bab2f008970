/*
 * Request body carrying the uid for the family invite event.
 */
package family.data

import com.google.gson.annotations.SerializedName

data class InviteFamilyRequest(
    @SerializedName("uid")
    private val uid: Long,
)
