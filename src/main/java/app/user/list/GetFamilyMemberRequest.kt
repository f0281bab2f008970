/*
 * Request body for one page of a family's members; pageSize is sent as "page_size" and familyId as
 * "family_id".
 */
package app.user.list

import com.google.gson.annotations.SerializedName

data class GetFamilyMemberRequest(
    @SerializedName("page") internal val page: Int,
    @SerializedName("page_size") internal val pageSize: Int,
    @SerializedName("family_id") internal val familyId: Long,
)
