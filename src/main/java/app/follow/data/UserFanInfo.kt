package app.follow.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * desc   : Follow 用户粉丝信息实体
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserFanInfo(
    /**
     * 关注时间戳
     */
    @SerializedName("ts")
    val followTime: Long,
    /**
     * 是否是新粉丝
     */
    @SerializedName("isNew")
    val isNewFans: Int,
    /**
     * 用户昵称
     */
    @SerializedName("name")
    val name: String,
    /**
     * 用户uid
     */
    @SerializedName("uid")
    val uid: String,
    /**
     * 用户头像
     */
    @SerializedName("url")
    val url: String,
    /**
     * 用户所在直播间roomid
     */
    @SerializedName("roomId")
    val roomId: Long,
    /**
     * 用户等级
     */
    @SerializedName("level")
    val level: Int,
    /**
     * 用户Vip等级
     */
    @SerializedName("vipLevel")
    val vipLevel: Int,
    /**
     * 用户SVip等级
     */
    @SerializedName("svipLevel")
    val svipLevel: Int,
    /**
     * 用户性别
     */
    @SerializedName("gender")
    val gender: Int,
    /**
     * 用户灯牌状态
     */
    @SerializedName("onlineSign")
    val onlineSign: Int,
    /**
     * 用户牌子名称
     */
    @SerializedName("familyTaillight")
    val familyTaillight: String?,
    /**
     * 用户牌子图片地址
     */
    @SerializedName("familyTaillightUrl")
    val familyTaillightUrl: String?,
    /**
     * 是否是好友
     */
    @SerializedName("isFriend")
    val isFriend: Boolean
)
