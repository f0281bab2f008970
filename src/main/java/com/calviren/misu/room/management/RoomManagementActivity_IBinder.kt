package com.calviren.misu.room.management

import app.route.RouteBinder

class RoomManagementActivity_IBinder : RouteBinder {
    override fun bind(target: Any) {
        // An int extra wins; otherwise a numeric string is parsed, and a non-numeric string throws
        // NumberFormatException.
        val t = target as RoomManagementActivity
        // the index may arrive as an int extra or as a numeric string extra
        t.tabIndex = t.intent?.getIntExtra("key_index", t.intent?.getStringExtra("key_index")?.toInt() ?: t.tabIndex) ?: t.tabIndex
    }

}
