/*
 * Holds one user's profile as read from JSON and passed between Android components as a
 * Parcelable. Each property takes its JSON key from its SerializedName annotation, and every
 * property after url, birthday included, has a default value. Two helper methods turn the raw
 * seller flags and the role code into yes/no answers for callers.
 */
package com.calviren.misu.profile.data

import android.os.Parcelable
import app.json.Optional
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel writing and reading for every constructor property, so a new
 * property's type must be one it can write. The JSON key comes from the annotation, not the Kotlin
 * name: shortId is read from "sid", so a property can be renamed without changing the JSON it
 * matches.
 */
@Parcelize
data class UserInfoV2(
    // user id
    @SerializedName(value = "uid") val uid: Long,
    // short user id
    @SerializedName(value = "sid") val shortId: Long,
    // user name
    @SerializedName(value = "name") val name: String,
    @SerializedName(value = "url") val url: String,
    // birthday
    @SerializedName(value = "birthday") val birthday: Long,
    // gender
    @SerializedName(value = "gender") val gender: Int = Gender.NO_INIT.gender,
    // extra info
    @SerializedName(value = "extraInfo") val extraInfo: Map<String, String>? = null,
    // user profile
    @SerializedName(value = "profile") val profile: String? = "",
    // country
    @SerializedName(value = "country") val country: String? = "",
    // country flag
    @SerializedName(value = "flag") val flag: String? = "",
    // photo wall
    @SerializedName(value = "photoWall") val photoWall: String? = "",
    @SerializedName(value = "isNew") val isNew: Boolean = false,
    // user role
    @SerializedName(value = "role") val role: Int = UserRole.NORMAL.role,
    // level
    @SerializedName(value = "level") val level: Int = 0,
    // vip level
    @SerializedName(value = "vipLevel") val vipLevel: Int = 0,
    @SerializedName(value = "svipLevel") val svipLevel: Int = 0,
    // online sign
    @SerializedName(value = "onlineSign") val onlineSign: Int? = 0,
    // 好看的短ID
    @Optional
    @SerializedName(value = "goodIdInfo") val goodIdInfo: GoodIdInfo? = null,
    //新用户标签
    @SerializedName(value = "showNewTag") val showNewTag: Boolean = false,
    //新用户白名单
    @SerializedName(value = "whitelistForNewTag") val whitelistForNewTag: Boolean = false,
    //潜力主播
    @SerializedName(value = "highPotential") val highPotential: Boolean = false,
    //卖家
    @SerializedName(value = "currencySeller") val currencySeller: Boolean = false,
    //卖家等级
    @SerializedName(value = "currencySellerLevel") val currencySellerLevel: Int = 0,
    //工会主播状态
    @SerializedName(value = "approvalHost") val approvalHost: Int = 0,
    @SerializedName(value = "approvalHostReason") val approvalHostReason: String? = "",
    // 俱乐部id
    @SerializedName(value = "clubId") val clubId: Long = 0,
    //是否为俱乐部拥有者 true-俱乐部拥有者，false-普通俱乐部成员
    @SerializedName(value = "isClubPresident") val isClubPresident: Boolean = false,
    @SerializedName(value = "bubbleId") val bubbleId: Long = 0,
    @SerializedName(value = "region") val region: String? = "",
    // 家族主播或会长的尾灯图标
    @SerializedName(value = "familyTaillight") val familyTaillight: String? = "",
    // 家族主播或会长的尾灯图标
    @SerializedName(value = "familyTaillightUrl") val familyTaillightUrl: String? = "",
    // 家族名称
    @SerializedName(value = "familyName") val familyName: String? = "",
    // 家族id
    @SerializedName(value = "familyId") val familyId: Long = 0,
    // 家族身份
    @SerializedName(value = "familyIdentity") val familyIdentity: Int = 0,
    //商家
    @SerializedName(value = "merchant") val merchant: Boolean = false,
    @SerializedName(value = "individualTaillights") val individualTaillights: List<Taillight>? = null,
) : Parcelable {

    // Either flag alone is enough: merchant false with currencySeller true gives true. Only when
    // both are false, as they are by default, is the result false. currencySellerLevel is not
    // consulted.
    fun isCoinSeller(): Boolean = merchant || currencySeller

    // Compares the raw role number with the OFFICIAL entry's number. Any other value gives false,
    // including the default NORMAL role.
    fun isOfficial() = role == UserRole.OFFICIAL.role
}
