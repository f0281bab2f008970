/*
 * Declares Retrofit GET endpoints for profile visitors: the unread visitor count for a uid and a
 * paged visitor list. It also repeats the room/find_me lookup that SessionApi declares.
 */
package app.social.api

import app.message.data.UserVisitInfo
import app.network.model.ApiResponse
import app.result.Result2
import retrofit2.http.GET
import retrofit2.http.Query

// 用户访客相关接口
interface UserVisitApi {

	/**
	 * The path and query name are identical to SessionApi.findMe.
	 */
	@GET("room/find_me")
	suspend fun findMe(
		@Query("followedUid") followedUid: Long,
	): Result2<ApiResponse<Long>>

	/**
	 * 查询未读访客数量
	 */
	@GET("user/getUnreadVisitCount")
	suspend fun getUnreadVisitCount(@Query("uid") uid: Long): Result2<ApiResponse<Long>>

	/**
	 * 查询访客列表
	 */
	@GET("user/getVisitList")
	suspend fun getVisitList(
		@Query("uid") uid: Long,
		@Query("pageNum") pageSize: Int,
		@Query("pageIndex") pageIndex: Int
	): Result2<ApiResponse<List<UserVisitInfo>>>
}
