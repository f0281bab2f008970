/*
 * Receives seat changes per uid: additions, moves to a new mic index with an optional previous
 * index, and removals.
 */
package app.room.handler

import app.room.listener.FlowListener

interface MicStateListener<L : FlowListener> : RoomStateListener<L> {
    fun onMemberAdded(uid: Long, micIndex: Int, presenceSeq: Long?)
    fun onMemberUpdated(uid: Long, newMicIndex: Int, oldMicIndex: Int?, presenceSeq: Long?)
    fun onMemberRemoved(uid: Long)
}
