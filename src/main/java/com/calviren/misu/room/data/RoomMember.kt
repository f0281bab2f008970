package com.calviren.misu.room.data

import android.os.Parcelable
import app.room.data.model.DiffItem
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.calviren.misu.profile.data.Gender
import com.calviren.misu.profile.data.GoodIdInfo
import com.calviren.misu.profile.data.Taillight
import com.calviren.misu.profile.data.UserRole
import j.g.d.s.b
import j.g.d.s.c
import j.g.d.s.d
import j.g.d.s.e
import kotlinx.parcelize.Parcelize

/**
 * uid carries the d field marker and goodIdInfo the b marker for this adapter factory. isMicOn and
 * ownerId have no serialized name, so they are set locally after parsing.
 */
@c(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class RoomMember(
    @field:d @e("uid") val uid: Long,
    @e("avatar_url") val avatarUrl: String,
    @e("name") val name: String,
    @e("short_id") val shortId: Long,
    @e("sex") val sex: Int,
    @e("role") val role: Int,
    @e("level") val level: Int,
    @e("vipLevel") val vipLevel: Int,
    @e("svipLevel") val svipLevel: Int,
    @field:b @e("goodIdInfo") var goodIdInfo: GoodIdInfo? = null,
    @e("showNewTag") var showNewTag: Boolean = false,
    @e("whitelistForNewTag") var whitelistForNewTag: Boolean = false,
    @e("highPotential") var highPotential: Boolean = false,
    @e("country") val country: String = "",
    @e("currencySeller") val currencySeller: Boolean = false,
    @e("currencySellerLevel") val currencySellerLevel: Int = 0,
    @e("approvalHost") val approvalHost: Int = 0,
    @e("approvalHostReason") val approvalHostReason: String? = "",
    @e("familyName") val familyName: String? = "",
    @e("familyTaillight") val familyTaillight: String? = "",
    @e("familyTaillightUrl") val familyTaillightUrl: String? = "",
    @e("familyId") val familyId: Long = 0,
    @e("merchant") val merchant: Boolean = false,
    @e("individualTaillights") val individualTaillights: List<Taillight>? = null,
    @e("isNew") val isNew: Boolean = false,
    var isMicOn: Boolean = false,
    var ownerId: Long = 0,

) : DiffItem, Parcelable {

    /**
     * createPlaceholder fills only the required fields with empty or zero values and the FEMALE
     * and NORMAL codes, so callers can show a member before the full record is loaded.
     */
    companion object {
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

    /**
     * Compares only the listed fields, so a change in shortId, role, svipLevel, familyName,
     * familyId, isNew or the other unlisted fields is not seen as a content change. The unchecked
     * cast throws ClassCastException if newItem is any other DiffItem type.
     */
    override fun areContentsTheSame(newItem: DiffItem): Boolean {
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

    /**
     * A placeholder has shortId 0, so isFull stays false until a record with a positive shortId
     * replaces it. For example, createPlaceholder(42).isFull is false.
     */
    val isFull: Boolean
        get() = shortId > 0

    val isOfficial: Boolean
        get() = role == UserRole.OFFICIAL.role
}
