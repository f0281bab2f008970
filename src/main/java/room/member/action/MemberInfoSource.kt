/*
 * Asynchronous lookups for member data, avatar frames and chat bubbles, each answered through a
 * callback; every default body is empty, so callbacks never fire unless overridden.
 */
package room.member.action

import app.result.Result2
import com.calviren.misu.room.data.RoomMember
import profile.decor.model.BaseDecor

interface MemberInfoSource {

    fun getAvatarFrame(uid: Long, callback: (Result2<BaseDecor>) -> Unit) {

    }

    fun mentionUser(uid: Long, name: String) {

    }

    fun getMemberInfo(uid: Long, callback: (RoomMember) -> Unit) {

    }

    fun getMembersInfo(uidSet: Set<Long>, callback: (Map<Long, RoomMember>) -> Unit) {

    }

    fun getUserBubblePath(uid: Long, callback: (bubblePath: String, bubbleId: Long) -> Unit) {

    }
}
