package roulette.model

/**
 * 玩家
 * @param playerId:     玩家iD
 * @param avatarUrl     头像url
 */
data class RoulettePlayer(val playerId: Long, val avatarUrl: String)
