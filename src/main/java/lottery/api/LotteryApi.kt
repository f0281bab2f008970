/*
 * Declares a Retrofit suspend endpoint that fetches lucky fruit lottery show data.
 */
package lottery.api

import app.network.model.ApiResponse
import app.result.Result2
import app.channel.ChannelHelper
import app.game.data.LuckyFruitShowResult
import retrofit2.http.GET
import retrofit2.http.Query

interface LotteryApi {
    /**
     * When the caller leaves out channel, ChannelHelper.resolveChannel() supplies it on each call.
     */
    @GET("lottery/showLottery")
    suspend fun getLuckyFruitShow(
        @Query("versionCode") versionCode: Int,
        @Query("channel") channel: String = ChannelHelper.resolveChannel()
    ): Result2<ApiResponse<LuckyFruitShowResult>>
}
