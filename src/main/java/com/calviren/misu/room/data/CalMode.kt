/*
 * Stage timer mode as an enum, with its integer code in value.
 */
package com.calviren.misu.room.data

/**
 * 阶段计时模式 1倒计时模式，2正计时模式
 */
enum class CalMode(val value: Int) {
    COUNTDOWN(1),
    TIMING(2)
}
