/*
 * Declares the Retrofit endpoints for follow relations, fans, the blacklist, relationship checks,
 * follow counts and a room lookup for a followed user. Every call is a suspend function whose
 * result comes back as Result2 around the server's ApiResponse. Callers therefore handle transport
 * failure and the response body as separate layers.
 */
package app.follow.api

import app.follow.data.FollowCountInfo
import app.follow.data.FollowUserRequest
import app.follow.data.RelationShipInfoResult
import app.follow.data.UserBlacklistInfo
import app.follow.data.UserFanInfo
import app.follow.data.UserFollowingInfo
import app.network.model.ApiResponse
import app.result.Result2 as Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FollowApi {
    
    /**
     * When buid is null, Retrofit leaves the query parameter out of the request.
     */
    @GET("user/getFollowings")
    suspend fun getFollowings(@Query("buid") buid: Long?): Result<ApiResponse<List<UserFollowingInfo>>>
    
    @GET("user/getFans")
    suspend fun getFans(@Query("buid") buid: Long?): Result<ApiResponse<List<UserFanInfo>>>
    
    @GET("user/getBlacklists")
    suspend fun getBlacklists(): Result<ApiResponse<List<UserBlacklistInfo>>>
    
    @POST("user/follow")
    suspend fun follow(@Body request: FollowUserRequest): Result<ApiResponse<Any>>
    
    /**
     * The uid goes into the URL path, not the body, and the same holds for removal and the
     * blacklist check.
     */
    @POST("user/addBlacklist/{blacklistUid}")
    suspend fun addBlacklist(@Path("blacklistUid") blacklistUid: Long): Result<ApiResponse<Boolean>>
    
    @POST("user/delBlacklist/{blacklistUid}")
    suspend fun removeBlacklist(@Path("blacklistUid") blacklistUid: Long): Result<ApiResponse<Boolean>>
    
    @GET("user/checkIsBlacklist/{blacklistUid}")
    suspend fun isBlacklisted(@Path("blacklistUid") blacklistUid: Long): Result<ApiResponse<Boolean>>
    
    @GET("user/getUserRelationShip/{bUid}")
    suspend fun getRelationship(@Path("bUid") buid: Long): Result<ApiResponse<RelationShipInfoResult>>
    
    @GET("room/find_me")
    suspend fun findRoomId(@Query("followedUid") followedUid: Long): Result<ApiResponse<Long>>
    
    /**
     * Defaulting buid to null lets callers omit the parameter entirely.
     */
    @GET("user/getFollowCount")
    suspend fun getFollowInfo(@Query("buid") buid: Long? = null): Result<ApiResponse<FollowCountInfo>>

    @GET("user/showNewFans")
    suspend fun showNewFans(): Result<ApiResponse<Boolean>>
}
