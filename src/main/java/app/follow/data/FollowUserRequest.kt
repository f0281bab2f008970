package app.follow.data

import com.google.gson.annotations.SerializedName

/**
 * desc   : 关注接口请求参数
 */
data class FollowUserRequest(
    @SerializedName("followType")
    val opType: Int,
    /**
     * 关注目标的uid
     */
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("scene")
    val scene: Int
)
