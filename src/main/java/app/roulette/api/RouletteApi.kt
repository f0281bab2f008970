/*
 * Declares the Retrofit GET and POST calls for the roulette game: loading a room's game info,
 * fetching its lottery result and posting a bet.
 */
package app.roulette.api

import app.channel.ChannelHelper
import app.network.model.ApiResponse
import app.result.Result2
import app.util.AppInfo
import app.game.data.RouletteBetRequest
import app.game.data.RouletteGameInfo
import app.game.data.RoulettePlayerInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RouletteApi {
    /**
     * versionCode and channel default to values read at each call, so callers usually pass only
     * the room id.
     */
    @GET("superwinner/getSuperWinnerInfo")
    suspend fun getRouletteGameInfo(
        @Query("roomid") roomId: Long,
        @Query("versionCode") versionCode: Int = AppInfo.readVersionCode(),
        @Query("channel") channel: String = ChannelHelper.resolveChannel()
    ): Result2<ApiResponse<RouletteGameInfo>>

    @GET("superwinner/getLotteryResult")
    suspend fun getLotteryResult(@Query("roomid") roomId: Long): Result2<ApiResponse<RoulettePlayerInfo>>

    /**
     * The response data is typed Any?, so callers get the outcome but no typed body.
     */
    @POST("superwinner/betting")
    suspend fun placeBet(@Body request: RouletteBetRequest): Result2<ApiResponse<Any?>>
}
