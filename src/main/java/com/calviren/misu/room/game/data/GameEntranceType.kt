package com.calviren.misu.room.game.data

/**
 * Kinds of game entrance shown in a room; declaration order fixes each constant's ordinal.
 */
enum class GameEntranceType {
    LUCKY_FRUIT,
    RECHARGE_PACKAGE, // 充值礼包
    RED_PACKET, // 红包
    ROULETTE, // 转盘抽奖
    CHAT_MATCH, // 聊天匹配
    FIRST_CHARGE, // 首冲礼包
    LUCKY_BOX, // 幸运盒子
    TOP_ACTIVITY, // 顶部活动
    FROZEN_COIN,// 冰冻的金币
    REMOTE_CONFIG // 服务器配置
}
