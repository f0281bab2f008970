/*
 * Callback that replaces the holder's member with the updated one, but only while the holder still
 * shows the member with the captured uid.
 */
package com.calviren.misu.room.attr.info.adapter

import app.room.adapter.MemberPlaceholderHolder
import com.calviren.misu.room.data.RoomMember

internal class MemberUpdateListener(private val uid: Long, private val holder: MemberPlaceholderHolder) : (RoomMember) -> Unit {
    override fun invoke(member: RoomMember) {
        if (holder.member?.uid == uid) {
            holder.member = member
        }
    }
}
