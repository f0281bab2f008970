/*
 * Enumerates decoration kinds; each value is the config id sent to and read from the server.
 */
package com.calviren.misu.profile.decorate.data

enum class DecorType(val value: Int) {
    /**
     * 用户头像挂件
     */
    AVATAR_FRAME(0),

    /**
     * 高电势震动提示
     */
    HIGH_POTENTIAL_VIBRATION_PROMPT(6),

    /**
     * 用户房内礼物等级升级加速
     */
    USER_ROOM_GIFT_LEVEL_UP_SPEEDUP(7)
}
