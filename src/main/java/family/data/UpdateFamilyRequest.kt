/*
 * Carries the fields of a family update, mapped to snake_case JSON keys by Gson; only notice may
 * be null.
 */
package family.data

import com.google.gson.annotations.SerializedName

data class UpdateFamilyRequest(
    @SerializedName("family_id") val familyId: Long,
    @SerializedName("avatar_url") val avatarUrl: String,
    @SerializedName("name") val name: String,
    @SerializedName("tag") val tag: String,
    @SerializedName("notice") val notice:String?,
    @SerializedName("is_join_review") val isJoinReview: Boolean)
