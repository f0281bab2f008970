/*
 * Describes the follow data layer a screen observes. The load and action methods start work, and
 * results arrive through the LiveData properties or through the LiveData each action returns. Only
 * fetchFollowCount is a suspend call, and it hands back the raw API result.
 */
package app.follow.factory

import androidx.lifecycle.LiveData
import app.follow.data.FollowCountInfo
import app.follow.data.UserBlacklistInfo
import app.follow.data.UserFanInfo
import app.follow.data.UserFollowingInfo
import app.network.model.ApiResponse
import app.result.Result2 as Result
import com.calviren.misu.anchor.data.FromScene
import com.calviren.misu.follow.data.FollowOpFrom
import kotlin.Pair

interface FollowDataSource {
    val followings: LiveData<Result<List<UserFollowingInfo>>>
    val fans: LiveData<Result<List<UserFanInfo>>>
    val blacklists: LiveData<Result<List<UserBlacklistInfo>>>
    val followChanges: LiveData<Result<Pair<Long, Boolean>>>
    val unfollowChanges: LiveData<Result<Pair<Long, Boolean>>>
    val followCountState: LiveData<Result<Pair<Long, FollowCountInfo>>>
    fun loadFollowings(followedUid: Long?)
    fun loadFollowers(followedUid: Long?)
    fun reload()
    fun refresh()
    /**
     * fromScene defaults to INITIATIVE_FOLLOW, so followFrom, which forwards only the uid and
     * origin, always reports that scene.
     */
    fun followUser(
        followedUid: Long,
        from: FollowOpFrom,
        fromScene: FromScene = FromScene.INITIATIVE_FOLLOW
    ): LiveData<Result<Any>>
    fun followFrom(followedUid: Long, from: FollowOpFrom): LiveData<Result<Any>> = followUser(followedUid, from)
    fun unfollowFrom(
        followedUid: Long,
        from: FollowOpFrom
    ): LiveData<Result<Any>>
    fun loadBlacklistState(followedUid: Long)
    fun addBlacklist(blacklistUid: Long): LiveData<Result<Any>>
    fun removeBlacklist(blacklistUid: Long): LiveData<Result<Any>>
    fun loadUserState(followedUid: Long)
    fun loadRelationship(relationshipUid: Long)
    suspend fun fetchFollowCount(ownerUid: Long): Result<ApiResponse<FollowCountInfo>>
}
