package app.roulette.repository

import app.game.data.RouletteGameInfo
import app.game.data.RoulettePlayerInfo
import app.network.model.ApiResponse
import app.result.Result2
import app.roulette.callback.RouletteNotifyListener

/**
 *  轮盘仓库接口
 */
interface RouletteRepository {
    suspend fun getSuperWinnerInfo(
        roomId: Long
    ): Result2<ApiResponse<RouletteGameInfo>>

    suspend fun getLotteryResult(
        roomId: Long
    ): Result2<ApiResponse<RoulettePlayerInfo>>

    /**
     * Unlike the API, the bet is taken as its amount and room id. Building the request body is left to
     * the implementation.
     */
    suspend fun placeBet(betAmount: Int, roomId: Long): Result2<ApiResponse<Any?>>

    /**
     * Listeners added here should be removed with removeListener when their owner goes away, so
     * they are not kept alive.
     */
    fun addListener(listener: RouletteNotifyListener)
    
    fun removeListener(listener: RouletteNotifyListener)
}
