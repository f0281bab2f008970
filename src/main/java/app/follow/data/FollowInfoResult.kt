package app.follow.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * desc   : 关注/粉丝数量实体
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class FollowInfoResult(
    @SerializedName("followerNum")
    val followerNum: Int,
    @SerializedName("followedNum")
    val followedNum: Int
)

/** The follow counts under the name the follow calls and listeners give them. */
typealias FollowCountInfo = FollowInfoResult

