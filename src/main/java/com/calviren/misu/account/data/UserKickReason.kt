/*
 * Kick reasons with numeric codes: negative for local causes, positive for the rest.
 */
package com.calviren.misu.account.data

enum class UserKickReason(val value: Long) {
    /** 本地登录token过期 */
    REASON_LOCAL_KICK_TOKEN_EXPIRE(-1L),

    /** 本地封禁 */
    REASON_LOCAL_KICK_BLOCK(-2L),

    /** 多端登录 */
    REASON_KICK_ONLINE_BY_MULTIPOINT_LOGIN(1L),

    /** 封禁 */
    REASON_BE_BLOCK(2L)
}
