package com.calviren.misu.room.share

import app.route.RouteBinder

class RoomShareActivity_IBinder : RouteBinder {

    override fun bind(target: Any) {
        // A long extra wins; otherwise the string extra is parsed, otherwise the current roomId is
        // kept.
        target as RoomShareActivity
        // the room id may arrive as a long extra or as a numeric string extra
        target.roomId = (target.intent?.getLongExtra("room_id",
            target.intent?.getStringExtra("room_id")?.toLong() ?: target.roomId))
            ?: target.roomId
    }
}
