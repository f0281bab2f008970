/*
 * Retrofit endpoints for the find-me feature: looking up a followed user's room id, paging the
 * find-me user list by offset, and loading tags, each wrapped in Result2 and ApiResponse.
 */
package room.findme.api

import app.network.model.ApiResponse
import app.result.Result2
import room.findme.data.FindMeListResult
import com.calviren.misu.room.findme.data.FindMeTag
import retrofit2.http.GET
import retrofit2.http.Query

interface FindMeApi {

    @GET("room/find_me")
    suspend fun getFindMeRoom(
        @Query("followedUid") uid: Long
    ): Result2<ApiResponse<Long>>

    @GET("user/find_me/list")
    suspend fun getFindMeList(
        @Query("offset") offset:Long?
    ):Result2<ApiResponse<FindMeListResult?>>

    @GET("user/find_me/tag")
    suspend fun getFindMeTags():Result2<ApiResponse<List<FindMeTag>?>>
}
