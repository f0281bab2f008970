package com.calviren.misu.game.data

// 开局结果公告类型
enum class RouletteResultNotifyType(val type: Int) {

    // 赢家
    Win(2),

    // 淘汰通知
    WeedOut(1)

}
