/*
 * Request body carrying a uid, not a family id, for other-card lookups.
 */
package family.data

import com.google.gson.annotations.SerializedName

data class OtherFamilyCardRequest(
    @SerializedName("uid")
    private val uid: Long,
)
