/*
 * Declares the Retrofit endpoints for square activities as suspend functions. Reads use GET with
 * query parameters, and writes use POST with a request object as the body. Every call returns its
 * payload wrapped in ApiResponse inside Result2, so callers have to unwrap both layers.
 */
package party.activity.api

import app.network.model.ApiResponse
import app.result.Result2
import app.party.module.model.ClosePartyActivityRequest
import app.party.module.model.CreatePartyActivityRequest
import app.party.module.model.PartyActivityListResult
import app.party.module.model.PartyActivityOfficialConfigResult
import app.party.module.model.PartyActivitySubscribeInfo
import app.party.module.model.SubscribePartyActivityRequest
import app.party.module.model.UpdatePartyActivityRequest
import com.calviren.misu.party.data.PartyActivityStatusInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SquareActivityApi {

    @GET("square_activity/list")
    suspend fun listActivities(): Result2<ApiResponse<PartyActivityListResult>>

    /**
     * The reply is a plain list of status entries rather than a wrapper result.
     */
    @GET("square_activity/preview_list")
    suspend fun previewList(@Query("num") num: Int): Result2<ApiResponse<List<PartyActivityStatusInfo>>>

    @GET("square_activity/view")
    suspend fun viewActivity(@Query("activityId") activityId: Long): Result2<ApiResponse<PartyActivitySubscribeInfo>>

    /**
     * The Kotlin parameter is named roomId, but it is sent under the query key roomOwner.
     */
    @GET("square_activity/view_room_activity")
    suspend fun viewRoomActivity(@Query("roomOwner") roomId: Long): Result2<ApiResponse<PartyActivityStatusInfo>>

    @GET("square_activity/get_config_info")
    suspend fun getConfigInfo(): Result2<ApiResponse<PartyActivityOfficialConfigResult>>

    @POST("square_activity/close")
    suspend fun closeActivity(@Body request: ClosePartyActivityRequest): Result2<ApiResponse<Boolean>>

    /**
     * Create and update return ApiResponse<Any>, so their payload reaches callers untyped.
     */
    @POST("square_activity/create")
    suspend fun createActivity(@Body req: CreatePartyActivityRequest): Result2<ApiResponse<Any>>

    @POST("square_activity/update")
    suspend fun updateActivity(@Body req: UpdatePartyActivityRequest): Result2<ApiResponse<Any>>

    @POST("square_activity/subscribe")
    suspend fun subscribeActivity(@Body request: SubscribePartyActivityRequest): Result2<ApiResponse<Boolean>>
}
