/*
 * Stage timer states as an enum, with codes 1 to 3 in value.
 */
package com.calviren.misu.room.data

/**
 * 阶段计时状态  1停止，2计算中，3统计积分中
 */
enum class CalState(val value: Int) {
    STOP(1),
    READY(2),
    STARTING(3)
}
