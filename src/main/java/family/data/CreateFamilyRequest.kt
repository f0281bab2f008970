/*
 * Gson request body for creating a family; the fields are private, so only serialization and the
 * generated data-class members read them.
 */
package family.data

import com.google.gson.annotations.SerializedName

data class CreateFamilyRequest(
    @SerializedName("avatar_url")
    private val avatarUrl: String,
    @SerializedName("name")
    private val name: String,
    @SerializedName("tag")
    private val tag: String,
    @SerializedName("notice")
    private val notice: String?,
    @SerializedName("is_join_review")
    private val isJoinReview: Boolean,
)
