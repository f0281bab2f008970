package app.room.handler

import app.room.listener.FlowListener

/**
 * 成员踢出检查器
 */
interface MemberKickCheck<L : FlowListener> : RoomStateListener<L>{

    /**
     * True when uid's mic seat is muted.
     */
    fun isSeatMuted(uid: Long): Boolean
}
