/*
 * Copies the mic seat index from a SeatInviteFragment's arguments into its micIndex field.
 */
package com.calviren.misu.room.micseat.invite

import com.calviren.misu.room.sdk.data.MicIndex
import app.route.RouteBinder

class SeatInviteFragment_IBinder : RouteBinder {

    override fun bind(target: Any) {
        val currentTarget = target as SeatInviteFragment

        val micSeatIndexKey = "extra_mic_seat_index"
        // If there are no arguments, the current value is kept; otherwise micIndex becomes null
        // unless the stored value is a MicIndex.
        currentTarget.micIndex = if (currentTarget.arguments == null) {
                currentTarget.micIndex
            } else {
                val argument = currentTarget.arguments?.getSerializable(micSeatIndexKey)
                if (argument is MicIndex) argument else null
            }
    }
}
