/*
 * Enumerates reward kinds, each paired with an integer code starting at one.
 */
package com.calviren.misu.operation.rechargepackage.data

/**
 * 奖励类型
 */
enum class RewardType(val value: Int) {
    COIN(1),
    EXP(2),
    GOOD(3),
    VIP(4);
}
