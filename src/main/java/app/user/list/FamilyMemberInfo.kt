/*
 * Describes one family member parsed from JSON, plus a local isSelect flag;
 * FamilyMemberDiffCallback matches items by uid and compares uid, url, name, gender, level and
 * isSelect.
 */
package app.user.list

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class FamilyMemberInfo(
    @SerializedName("name") val name: String,
    @SerializedName("uid") val uid: Long,
    @SerializedName("url") val url: String,
    @SerializedName("gender") val gender: Int,
    @SerializedName("level") var level: Int,
    var isSelect: Boolean
)
