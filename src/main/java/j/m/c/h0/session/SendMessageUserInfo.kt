/*
 * User row in the send-message list, read from one follow-list entry.
 */
package j.m.c.h0.session

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Property names differ from the JSON keys: "ts" fills followTime, and "isNew" fills isNewFans,
 * which is an Int rather than a Boolean. uid is a String here; name, uid and url have no defaults.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class SendMessageUserInfo(
    @SerializedName("ts")
    var followTime: Long = 0,
    @SerializedName("isNew")
    var isNewFans: Int = 0,
    //用户名
    @SerializedName("name")
    var name: String,
    //UID
    @SerializedName("uid")
    var uid: String,
    @SerializedName("url")
    var url: String,
    @SerializedName("roomId")
    var roomId: Long = 0,
    @SerializedName("level")
    var level: Int = 0,
    @SerializedName("vipLevel")
    var vipLevel: Int = 0,
    @SerializedName("svipLevel")
    var svipLevel: Int = 0,
    @SerializedName("gender")
    var gender: Int = 0,
) : SendMessageItem()
