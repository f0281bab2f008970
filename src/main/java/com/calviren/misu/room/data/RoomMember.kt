/*
 * Holds one room member's profile and room state, read from the JSON keys named in SerializedName
 * and passed between Android components as a Parcelable. Server fields are mostly vals, while
 * goodIdInfo, the tag flags, isMicOn and ownerId are vars that can be changed on an existing
 * instance. createPlaceholder builds a member from a uid alone, and isFull separates such a
 * placeholder from a filled member by its shortId. areContentsTheSame supplies the content check
 * that DiffItem asks for.
 */
package com.calviren.misu.room.data

import android.os.Parcelable
import app.room.data.model.DiffItem
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.calviren.misu.profile.data.Gender
import com.calviren.misu.profile.data.GoodIdInfo
import com.calviren.misu.profile.data.Taillight
import com.calviren.misu.profile.data.UserRole
import app.json.Optional
import app.json.Required
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Gson builds this class's adapter through the named factory instead of its default reflective
 * adapter.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class RoomMember(
    @field:Required @SerializedName("uid") val uid: Long,
    @SerializedName("avatar_url") val avatarUrl: String,
    @SerializedName("name") val name: String,
    @SerializedName("short_id") val shortId: Long,
    @SerializedName("sex") val sex: Int,
    @SerializedName("role") val role: Int,
    @SerializedName("level") val level: Int,
    @SerializedName("vipLevel") val vipLevel: Int,
    @SerializedName("svipLevel") val svipLevel: Int,
    @field:Optional @SerializedName("goodIdInfo") var goodIdInfo: GoodIdInfo? = null,
    @SerializedName("showNewTag") var showNewTag: Boolean = false,
    @SerializedName("whitelistForNewTag") var whitelistForNewTag: Boolean = false,
    @SerializedName("highPotential") var highPotential: Boolean = false,
    @SerializedName("country") val country: String = "",
    @SerializedName("currencySeller") val currencySeller: Boolean = false,
    @SerializedName("currencySellerLevel") val currencySellerLevel: Int = 0,
    @SerializedName("approvalHost") val approvalHost: Int = 0,
    @SerializedName("approvalHostReason") val approvalHostReason: String? = "",
    @SerializedName("familyName") val familyName: String? = "",
    @SerializedName("familyTaillight") val familyTaillight: String? = "",
    @SerializedName("familyTaillightUrl") val familyTaillightUrl: String? = "",
    @SerializedName("familyId") val familyId: Long = 0,
    @SerializedName("merchant") val merchant: Boolean = false,
    @SerializedName("individualTaillights") val individualTaillights: List<Taillight>? = null,
    @SerializedName("isNew") val isNew: Boolean = false,
    var isMicOn: Boolean = false,
    var ownerId: Long = 0,

) : DiffItem, Parcelable {

    companion object {
        /**
         * Text fields are empty and numbers zero, sex is FEMALE, role is NORMAL, and the remaining
         * fields keep their constructor defaults. Because shortId is 0, isFull is false for the
         * result.
         */
        fun createPlaceholder(uid: Long): RoomMember {
            return RoomMember(
                uid = uid,
                avatarUrl = "",
                name = "",
                shortId = 0,
                sex = Gender.FEMALE.gender,
                role = UserRole.NORMAL.role,
                level = 0,
                vipLevel = 0,
                svipLevel = 0,
            )
        }
    }

    // Only the listed fields are compared, so a change only in shortId, role, svipLevel,
    // familyName, familyId or isNew counts as the same content. goodIdInfo is compared by uid,
    // goodId and expire, and null on both sides counts as equal. individualTaillights uses list
    // equality.
    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        // The cast throws ClassCastException if a DiffItem of another type is passed in.
        val new = newItem as RoomMember
        return uid == new.uid
                && avatarUrl == new.avatarUrl
                && name == new.name
                && sex == new.sex
                && level == new.level
                && vipLevel == new.vipLevel
                && goodIdInfo?.uid == new.goodIdInfo?.uid
                && goodIdInfo?.goodId == new.goodIdInfo?.goodId
                && goodIdInfo?.expire == new.goodIdInfo?.expire
                && showNewTag == new.showNewTag
                && whitelistForNewTag == new.whitelistForNewTag
                && highPotential == new.highPotential
                && country == new.country
                && currencySeller == new.currencySeller
                && currencySellerLevel == new.currencySellerLevel
                && approvalHost == new.approvalHost
                && approvalHostReason == new.approvalHostReason
                && isMicOn == new.isMicOn
                && ownerId == new.ownerId
                && merchant == new.merchant
                && familyTaillightUrl == new.familyTaillightUrl
                && familyTaillight == new.familyTaillight
                && individualTaillights == new.individualTaillights
    }

    // A placeholder has shortId 0, so this is false for it. A member with shortId 12345 gives
    // true.
    val isFull: Boolean
        get() = shortId > 0

    val isOfficial: Boolean
        get() = role == UserRole.OFFICIAL.role
}
