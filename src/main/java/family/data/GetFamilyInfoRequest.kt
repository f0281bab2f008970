/*
 * Request body carrying the family id for the base-info lookup.
 */
package family.data

import com.google.gson.annotations.SerializedName

data class GetFamilyInfoRequest(
    @SerializedName("family_id")
    private val familyId: Long,
)
