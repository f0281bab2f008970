/*
 * Copies the "extra_header_type" argument into a RoomGiftCommonHeaderFragment's headerType. If
 * arguments exist but the value is missing or of another type, headerType becomes null.
 */
package com.calviren.misu.room.gift.header

import app.route.RouteBinder
import com.calviren.misu.room.data.RoomGiftHeaderType

class RoomGiftCommonHeaderFragment_IBinder : RouteBinder {
    override fun bind(target: Any) {
        // Any target of another type throws ClassCastException here.
        val activity = target as RoomGiftCommonHeaderFragment

        // Without arguments the current value is kept
        activity.headerType =
            if (activity.arguments == null) activity.headerType
            else activity.arguments?.getSerializable("extra_header_type") as? RoomGiftHeaderType

    }
}
