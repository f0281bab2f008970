/*
 * Retrofit endpoints for room treasure data: two suspending POST calls under v1/treasure, each
 * returning the wrapped response inside ApiResult.
 */
package room.treasure.api

import app.network.model.ApiResponse
import app.result.Result2 as ApiResult
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import room.treasure.data.TreasureConfig
import room.treasure.data.TreasureInfoRequest
import room.treasure.data.TreasureProgress

interface TreasureApi {
    @Headers("host:golang")
    @POST("v1/treasure/info")
    suspend fun getTreasureInfo(@Body request: TreasureInfoRequest): ApiResult<ApiResponse<TreasureProgress>>

    /**
     * A successful response may still carry a null config, so callers must handle that case.
     */
    @Headers("host:golang")
    @POST("v1/treasure/config")
    suspend fun getTreasureConfig(): ApiResult<ApiResponse<TreasureConfig?>>
}
