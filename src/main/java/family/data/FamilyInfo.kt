/*
 * Family card and base info that Gson decodes from the family endpoints. Every constructor
 * parameter has a default, so a no-argument constructor exists and fields absent from the JSON
 * keep these values. That gives -1 for the id and both member counts, empty strings for the name,
 * tag and date fields, and true for canChangeName.
 */
package family.data

import com.google.gson.annotations.SerializedName

/**
 * avatarPath and avatarUri carry no SerializedName, so Gson matches them by their Kotlin names.
 */
data class FamilyInfo(
    val avatarPath: String? = null,
    val avatarUri: String? = null,
    @SerializedName("family_id")
    val familyId: Long = -1L,
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("tag")
    val tag: String? = "",
    @SerializedName("verified_tag")
    val verifiedTag: String? = "",
    @SerializedName("avatar_url")
    val avatarUrl: String? = null,
    @SerializedName("notice")
    val notice: String? = null,
    @SerializedName("member_num")
    val memberNum: Int = -1,
    @SerializedName("max_member_num")
    val maxMemberNum: Int = -1,
    /** 邀请中按钮标记 */
    @SerializedName("verify_pending_show")
    val isVerifyPendingShow: Boolean = false,
    /** 申请页按钮标记 */
    @SerializedName("apply_page_button_show")
    val applyPageButtonShow: Boolean = false,
    /** 邀请按钮标记 */
    @SerializedName("invite_button_show")
    val inviteButtonShow: Boolean = false,
    /** 是否审核加入家族 */
    @SerializedName("is_join_review")
    val isJoinReview: Boolean = false,
    /** 用户是否可以修改家族名称 */
    @SerializedName("name_change")
    val canChangeName: Boolean = true,
    /** 家族名称上次修改日期 */
    @SerializedName("name_change_date")
    val nameChangeDate: String = "",
)
