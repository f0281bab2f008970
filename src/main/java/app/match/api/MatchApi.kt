/*
 * Declares the suspending Retrofit calls for the match feature. One GET reads a MatchConfig. Three
 * POSTs join, cancel and poll a matching request, and all three send the same ChatMatchRequest
 * body. One POST starts a mini-game match. Each call returns the ApiResponse wrapped in Result2.
 */
package app.match.api

import app.match.data.ChatMatchRequest
import app.match.data.ChatMatchResult
import app.core.feature.message.match.data.MatchConfig
import app.match.data.MatchGameRequest
import app.network.model.ApiResponse
import app.result.Result2
import com.calviren.misu.message.match.data.MatchGameResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Retrofit interface for MatchApi
 *
 */
interface MatchApi {

    @GET("match/get_match_chance")
    suspend fun getMatchChance(): Result2<ApiResponse<MatchConfig>>

    @POST("match/add_matching")
    suspend fun addMatching(@Body request: ChatMatchRequest): Result2<ApiResponse<Any>>

    @POST("match/cancel_matching")
    suspend fun cancelMatching(@Body request: ChatMatchRequest): Result2<ApiResponse<Any>>

    @POST("match/query_matching")
    suspend fun queryMatching(@Body request: ChatMatchRequest): Result2<ApiResponse<ChatMatchResult>>

    /**
     * Only this call carries the fixed host: golang header. Its path also starts with v1/, unlike
     * the other match endpoints.
     */
    @Headers("host:golang")
    @POST("v1/match/game")
    suspend fun playMatchGame(@Body request: MatchGameRequest): Result2<ApiResponse<MatchGameResult>>
}
