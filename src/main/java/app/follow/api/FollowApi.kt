package app.follow.api

import app.follow.data.FollowCountInfo
import app.follow.data.FollowUserRequest
import app.follow.data.RelationShipInfoResult
import app.follow.data.UserBlacklistInfo
import app.follow.data.UserFanInfo
import app.follow.data.UserFollowingInfo
import app.network.model.ApiResponse
import app.result.Result2 as Result
import w.x.a
import w.x.f
import w.x.o_2
import w.x.s_2
import w.x.t_2

/**
 * Endpoint declarations for follow, fan, blacklist and relationship calls. Every call returns
 * Result wrapping ApiResponse, so transport failures and server payloads reach callers separately.
 */
interface FollowApi {
    
    @f("user/getFollowings")
    suspend fun getFollowings(@t_2("buid") buid: Long?): Result<ApiResponse<List<UserFollowingInfo>>>
    
    @f("user/getFans")
    suspend fun getFans(@t_2("buid") buid: Long?): Result<ApiResponse<List<UserFanInfo>>>
    
    @f("user/getBlacklists")
    suspend fun getBlacklists(): Result<ApiResponse<List<UserBlacklistInfo>>>
    
    @o_2("user/follow")
    suspend fun follow(@a request: FollowUserRequest): Result<ApiResponse<Any>>
    
    @o_2("user/addBlacklist/{blacklistUid}")
    suspend fun addBlacklist(@s_2("blacklistUid") blacklistUid: Long): Result<ApiResponse<Boolean>>
    
    @o_2("user/delBlacklist/{blacklistUid}")
    suspend fun removeBlacklist(@s_2("blacklistUid") blacklistUid: Long): Result<ApiResponse<Boolean>>
    
    @f("user/checkIsBlacklist/{blacklistUid}")
    suspend fun isBlacklisted(@s_2("blacklistUid") blacklistUid: Long): Result<ApiResponse<Boolean>>
    
    @f("user/getUserRelationShip/{bUid}")
    suspend fun getRelationship(@s_2("bUid") buid: Long): Result<ApiResponse<RelationShipInfoResult>>
    
    @f("room/find_me")
    suspend fun findRoomId(@t_2("followedUid") followedUid: Long): Result<ApiResponse<Long>>
    
    /**
     * The default null lets callers omit buid entirely.
     */
    @f("user/getFollowCount")
    suspend fun getFollowInfo(@t_2("buid") buid: Long? = null): Result<ApiResponse<FollowCountInfo>>

    @f("user/showNewFans")
    suspend fun showNewFans(): Result<ApiResponse<Boolean>>
}
