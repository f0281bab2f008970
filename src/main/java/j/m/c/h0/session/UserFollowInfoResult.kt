/*
 * One page of follow-list users, with a flag marking the last page.
 */
package j.m.c.h0.session

import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable and default to null.
 */
data class UserFollowInfoResult(
    @SerializedName("followList")
    var userList: List<SendMessageUserInfo>? = null,
    @SerializedName("pageEnd")
    var pageEnd: Boolean? = null,
)
