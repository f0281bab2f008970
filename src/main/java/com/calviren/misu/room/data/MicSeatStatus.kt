package com.calviren.misu.room.data

/**
 * @Description 直播间本地定义 麦位状态
 */
enum class MicSeatStatus(val status:Int) {
    /**
     * 正常
     */
    NORMAL(0),
    /**
     * 禁言
     */
    MUTE(1),
    /**
     * 禁麦
     */
    LOCK(2)
}
