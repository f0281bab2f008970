/*
 * Gson model of a roulette game's state, covering bet permission, bonus pool, config, progress,
 * players and win rate, with the remaining seconds read from "leftTime" into leftSecond.
 */
package app.game.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.calviren.misu.game.data.RouletteConfigInfo
import com.calviren.misu.game.data.RouletteWinnerResultNotify

/**
 * show defaults to false, and curWeedOutPlayer and finalWinnerResultNotify default to null; those
 * last two carry no SerializedName key.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RouletteGameInfo(
    @SerializedName("allowedBet")
    var allowedBet: Boolean,
    @SerializedName("bonusPool")
    var bonusPool: Int,
    @SerializedName("configInfo")
    var configInfo: RouletteConfigInfo,
    @SerializedName("inProgress")
    var inProgress: Boolean,
    @SerializedName("leftTime")
    var leftSecond: Int,
    @SerializedName("playerCount")
    var playerCount: Int,
    @SerializedName("playerInfoList")
    var playerInfoList: List<RoulettePlayerInfo>,
    @SerializedName("uid")
    var uid: Int,
    @SerializedName("winRate")
    var winRate: Int,

    @SerializedName("isShow")
    var show: Boolean = false,
    var curWeedOutPlayer: RoulettePlayerInfo? = null,
    var finalWinnerResultNotify: RouletteWinnerResultNotify? = null
)
