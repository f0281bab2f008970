/*
 * Kick-out reason codes: blacklist and hang-up are derived from the room-manager code 0, giving 3
 * and 4.
 */
package com.calviren.misu.room.data

enum class KickOutReason(val reasonCode: Long) {
    /**
     * 房间管理员
     */
    REASON_KICK_ROOM_BY_ROOM_MANAGER(0),

    /**
     * 黑名单
     */
    REASON_KICK_ROOM_BY_BLACK(REASON_KICK_ROOM_BY_ROOM_MANAGER.reasonCode + 3),

    /**
     * 心跳超时，挂起
     */
    REASON_KICK_ROOM_HANGUP(REASON_KICK_ROOM_BY_ROOM_MANAGER.reasonCode + 4)
}
