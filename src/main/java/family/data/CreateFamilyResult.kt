/*
 * Reply payload for the create and update calls; JSON fields that are absent keep these defaults.
 */
package family.data

import com.google.gson.annotations.SerializedName

data class CreateFamilyResult(
    @SerializedName("success")
    val success: Boolean? = null,

    @SerializedName("family_id")
    val familyId: Long = 0L,

    @SerializedName("alias")
    val alias: String? = null,
)
