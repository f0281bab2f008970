package com.calviren.misu.game.data

// 游戏状态
enum class RouletteGameStatus {

    // 未开局，处于准备状态
    Prepare,

    // 已开局
    Created,

    // 开奖倒计时状态
    StartCountDown,

    // 开局后，开奖时刻
    Playing,

}
