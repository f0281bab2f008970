/*
 * Callbacks for the room owner entering or leaving, both defaulting to no-ops.
 */
package app.room.listener2

/**
 * 主播状态事件
 */
interface OwnerChangeListener {
    fun onOwnerEnter(uid: Long) {}
    fun onOwnerLeave(uid: Long) {}
}
