package com.calviren.misu.game.data

// 开局中的阶段
enum class RouletteRoundStage {

    // 转动结果阶段
    RotateResult,

    // 淘汰展示阶段
    WeedOutDisplay,

    // 下注阶段
    Betting

}
