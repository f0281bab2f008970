/*
 * Extension helpers for room members. One compares two RoomMember values field by field for
 * display purposes, and the other builds a RoomMember from a UserInfo.
 */
package app.room.data.model

import com.calviren.misu.profile.data.UserInfo
import com.calviren.misu.room.data.RoomMember

/**
 * Compares only the listed fields, stopping at the first mismatch. shortId, role, svipLevel,
 * familyName, familyId and isNew are not checked, so members that differ only there count as the
 * same. goodIdInfo is compared by its uid, goodId and expire, and a null goodIdInfo on both sides
 * passes all three checks.
 */
fun RoomMember.isSameMember(other: RoomMember): Boolean {
    return uid == other.uid
        && avatarUrl == other.avatarUrl
        && name == other.name
        && sex == other.sex
        && level == other.level
        && vipLevel == other.vipLevel
        && goodIdInfo?.uid == other.goodIdInfo?.uid
        && goodIdInfo?.goodId == other.goodIdInfo?.goodId
        && goodIdInfo?.expire == other.goodIdInfo?.expire
        && showNewTag == other.showNewTag
        && whitelistForNewTag == other.whitelistForNewTag
        && highPotential == other.highPotential
        && country == other.country
        && currencySeller == other.currencySeller
        && currencySellerLevel == other.currencySellerLevel
        && approvalHost == other.approvalHost
        && approvalHostReason == other.approvalHostReason
        && isMicOn == other.isMicOn
        && ownerId == other.ownerId
        && merchant == other.merchant
        && familyTaillightUrl == other.familyTaillightUrl
        && familyTaillight == other.familyTaillight
        && individualTaillights == other.individualTaillights
}

/**
 * Renames url to avatarUrl and gender to sex, and turns a null country into an empty string.
 * isMicOn and ownerId are not set here, even though isSameMember compares them.
 */
fun UserInfo.toRoomMember(): RoomMember {
    return RoomMember(
        uid = uid,
        avatarUrl = url,
        name = name,
        shortId = shortId,
        sex = gender,
        role = role,
        level = level,
        vipLevel = vipLevel,
        svipLevel = svipLevel,
        goodIdInfo = goodIdInfo,
        showNewTag = showNewTag,
        whitelistForNewTag = whitelistForNewTag,
        highPotential = highPotential,
        country = country ?: "",
        currencySeller = currencySeller,
        currencySellerLevel = currencySellerLevel,
        approvalHost = approvalHost,
        approvalHostReason = approvalHostReason,
        familyName = familyName,
        familyTaillight = familyTaillight,
        familyTaillightUrl = familyTaillightUrl,
        familyId = familyId,
        merchant = merchant,
        individualTaillights = individualTaillights,
        isNew = isNew
    )
}
