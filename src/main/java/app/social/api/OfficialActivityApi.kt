/*
 * Declares Retrofit GET endpoints for creating an official square activity and paging through the
 * list of them, with each response wrapped in Result2.
 */
package app.social.api

import app.message.data.EventsInfo
import app.network.model.ApiResponse
import app.result.Result2
import retrofit2.http.GET
import retrofit2.http.Query

interface OfficialActivityApi {

	@GET("square_activity/official_activity/new")
	suspend fun createOfficialActivity(): Result2<ApiResponse<Long>>

	/**
	 * pageIndex is a Long while pageNum is an Int, and both go out as query parameters.
	 */
	@GET("square_activity/official_activity/list")
	suspend fun listOfficialActivities(
		@Query("pageIndex") pageIndex: Long,
		@Query("pageNum") pageNum: Int,
	): Result2<ApiResponse<EventsInfo>>

}
