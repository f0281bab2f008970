/*
 * Provides a row-tap callback and per-type removal callbacks from member list rows, each keyed by
 * uid.
 */
package app.room.member.listener

/**所有条目被点击事件*/
interface RoomRoleListener {
    //点击角色条目
    fun roleClick(uid: Long)

    fun removeKickOut(uid: Long)

    fun removeBlacklist(uid: Long)

    fun removeAdmin(uid: Long)

    fun removeHost(uid: Long)
}
