package roulette.model

/**
 * 用户颜色和位置
 * @param colors:       颜色
 * @param positions     标记位置
 */
data class RoulettePlayerColor(val colors: List<Int>, val positions: List<Float>)
