/*
 * Anchor role of a user, stored as a Long code, with role checks and a lenient decoder.
 */
package com.calviren.misu.anchor.data

/**
 * 主播类型
 */
enum class AnchorType(val type: Long) {
    NoAnchor(0L), //普通用户
    Schedule(1L), //排班主播
    NoTimeLimit(2L), //捞女主播
    TradeUnionManager(3L), //公会管理员
    NewTimeLimitAnchor(4L);//新手捞女

    /**
     * True only for the three anchor roles; NoAnchor and TradeUnionManager give false.
     */
    val isAnchor: Boolean
        get() {
            return when (this) {
                Schedule, NoTimeLimit, NewTimeLimitAnchor -> true
                else -> false
            }
        }

    val isTradeUnionManager: Boolean
        get() {
            return when (this) {
                TradeUnionManager -> true
                else -> false
            }
        }

    companion object {
        /**
         * Null or unknown codes fall back to NoAnchor, so fromType(null) and fromType(9L) both
         * give NoAnchor rather than failing.
         */
        fun fromType(value: Long?): AnchorType {
            return when (value) {
                NoAnchor.type -> NoAnchor
                Schedule.type -> Schedule
                NoTimeLimit.type -> NoTimeLimit
                TradeUnionManager.type -> TradeUnionManager
                NewTimeLimitAnchor.type -> NewTimeLimitAnchor
                else -> NoAnchor
            }
        }
    }
}
