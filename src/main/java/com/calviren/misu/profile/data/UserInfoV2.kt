package com.calviren.misu.profile.data

import android.os.Parcelable
import j.g.d.s.b
import j.g.d.s.e
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserInfoV2(
    // user id
    @e(value = "uid") val uid: Long,
    // short user id
    @e(value = "sid") val shortId: Long,
    // user name
    @e(value = "name") val name: String,
    @e(value = "url") val url: String,
    // birthday
    @e(value = "birthday") val birthday: Long,
    // gender
    @e(value = "gender") val gender: Int = Gender.NO_INIT.gender,
    // extra info
    @e(value = "extraInfo") val extraInfo: Map<String, String>? = null,
    // user profile
    @e(value = "profile") val profile: String? = "",
    // country
    @e(value = "country") val country: String? = "",
    // country flag
    @e(value = "flag") val flag: String? = "",
    // photo wall
    @e(value = "photoWall") val photoWall: String? = "",
    @e(value = "isNew") val isNew: Boolean = false,
    // user role
    @e(value = "role") val role: Int = UserRole.NORMAL.role,
    // level
    @e(value = "level") val level: Int = 0,
    // vip level
    @e(value = "vipLevel") val vipLevel: Int = 0,
    @e(value = "svipLevel") val svipLevel: Int = 0,
    // online sign
    @e(value = "onlineSign") val onlineSign: Int? = 0,
    // 好看的短ID
    @b
    @e(value = "goodIdInfo") val goodIdInfo: GoodIdInfo? = null,
    //新用户标签
    @e(value = "showNewTag") val showNewTag: Boolean = false,
    //新用户白名单
    @e(value = "whitelistForNewTag") val whitelistForNewTag: Boolean = false,
    //潜力主播
    @e(value = "highPotential") val highPotential: Boolean = false,
    //卖家
    @e(value = "currencySeller") val currencySeller: Boolean = false,
    //卖家等级
    @e(value = "currencySellerLevel") val currencySellerLevel: Int = 0,
    //工会主播状态
    @e(value = "approvalHost") val approvalHost: Int = 0,
    @e(value = "approvalHostReason") val approvalHostReason: String? = "",
    // 俱乐部id
    @e(value = "clubId") val clubId: Long = 0,
    //是否为俱乐部拥有者 true-俱乐部拥有者，false-普通俱乐部成员
    @e(value = "isClubPresident") val isClubPresident: Boolean = false,
    @e(value = "bubbleId") val bubbleId: Long = 0,
    @e(value = "region") val region: String? = "",
    // 家族主播或会长的尾灯图标
    @e(value = "familyTaillight") val familyTaillight: String? = "",
    // 家族主播或会长的尾灯图标
    @e(value = "familyTaillightUrl") val familyTaillightUrl: String? = "",
    // 家族名称
    @e(value = "familyName") val familyName: String? = "",
    // 家族id
    @e(value = "familyId") val familyId: Long = 0,
    // 家族身份
    @e(value = "familyIdentity") val familyIdentity: Int = 0,
    //商家
    @e(value = "merchant") val merchant: Boolean = false,
    @e(value = "individualTaillights") val individualTaillights: List<Taillight>? = null,
) : Parcelable {

    // A user counts as a coin seller when either flag is set, so merchant=true with
    // currencySeller=false still returns true; currencySellerLevel is not consulted.
    fun isCoinSeller(): Boolean = merchant || currencySeller

    // Compares the raw role code, so an unknown role value from the server is simply not official;
    // role defaults to the normal role when absent.
    fun isOfficial() = role == UserRole.OFFICIAL.role
}
