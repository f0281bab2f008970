/*
 * Copies route arguments onto a RoomMemberInfoFragment: uid comes from the arguments bundle and
 * micIndex from a serialized extra, and without arguments both fields keep their current values.
 */
package com.calviren.misu.room.member

import app.route.RouteBinder
import com.calviren.misu.room.sdk.data.MicIndex

class RoomMemberInfoFragment_IBinder : RouteBinder {
    override fun bind(target: Any) {
        with(target as RoomMemberInfoFragment) {
            uid = if (arguments == null) {
                uid
            } else {
                // The default is evaluated before the lookup, so a uid stored as the String "42"
                // yields 42 when no long is present; otherwise it falls back to the current uid,
                // then 0.
                arguments?.getLong("extra_uid", arguments?.getString("extra_uid")?.toLong()
                    ?: uid ?: 0L) ?: 0L
            }
            micIndex = if (arguments == null) {
                micIndex
            } else {
                // A missing extra or a value of another type gives null and clears micIndex.
                with(arguments?.getSerializable("extra_mic_seat_index")) {
                    this as? MicIndex
                }
            }
        }
    }
}
