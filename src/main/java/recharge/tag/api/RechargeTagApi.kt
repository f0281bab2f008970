/*
 * Retrofit suspend calls for the room's recharge guide tag and for its global config, each wrapped
 * as an ApiResponse inside a Result2.
 */
package recharge.tag.api

import app.network.model.ApiResponse
import app.operation.roomconfig.GlobalRoomConfigRequest
import app.operation.roomconfig.GlobalRoomConfigResult
import app.result.Result2
import com.calviren.misu.operation.roomactivity.data.RechargeGuideTagResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The room's recharge guide tag and the room's global config values (its activities).
 */
interface RechargeTagApi {
    @GET("operation/rechargeGuidance/tagInfo")
    suspend fun getRechargeGuidanceTagInfo(): Result2<ApiResponse<RechargeGuideTagResult>>

    /**
     * This is a POST, so the request object is sent as the request body rather than as query
     * parameters.
     */
    @POST("config/getGlobalRoomConfig")
    suspend fun getGlobalRoomConfig(@Body request: GlobalRoomConfigRequest): Result2<ApiResponse<GlobalRoomConfigResult>>
}
