/*
 * One page of family members; isNext is read from "is_next", and page stays private.
 */
package app.user.list

import com.google.gson.annotations.SerializedName

data class GetFamilyMemberResult(
    @SerializedName("page") private val page: Int,
    @SerializedName("is_next") val isNext: Boolean,
    @SerializedName("list") val list: List<FamilyMemberInfo>
)
