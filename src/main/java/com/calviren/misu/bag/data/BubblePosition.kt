/*
 * Four corners, each paired with an integer position code from 0 to 3.
 */
package com.calviren.misu.bag.data

/**
 * 礼物横幅弹出位置，直播间播放礼物横幅时之传递该定义类型值
 */
enum class BubblePosition(val position: Int) {
    LEFT_TOP(0), RIGHT_TOP(1), LEFT_BOTTOM(2), RIGHT_BOTTOM(3)
}
