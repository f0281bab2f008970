package com.calviren.misu.game.redpacket.history

import app.route.RouteBinder

class RedPacketHistoryActivity_IBinder : RouteBinder {
    override fun bind(target: Any) {
        return with(target as RedPacketHistoryActivity) {
            // The room id may arrive as a long extra or as a numeric string extra.
            roomId = if (intent == null) {
                // Without an intent the current value is kept.
                roomId
            } else {
                intent.getLongExtra(
                    "extra_room_id", intent.getStringExtra(
                        "extra_room_id"
                    )?.toLong() ?: roomId
                )
            }
        }
    }
}
