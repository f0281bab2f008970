package roulette.model

import android.graphics.PointF

/**
 * 用户在屏幕上每个角度的颜色及其所占角度的centerPoint
 * @param playerId:         玩家id
 * @param avatarUrl         头像url
 * @param playerColor       用户占角度的颜色
 * @param avatarCenter      在view里的显示的点
 *
 */
data class RouletteViewPlayer(
    val playerId: Long,
    val avatarUrl: String,
    val playerColor: RoulettePlayerColor,
    var avatarCenter: PointF? = null
)
