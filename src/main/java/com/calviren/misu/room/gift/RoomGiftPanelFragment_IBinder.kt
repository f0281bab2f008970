/*
 * Copies launch arguments into a RoomGiftPanelFragment's fields. With no arguments, every field
 * keeps its value.
 */
package com.calviren.misu.room.gift

import app.route.RouteBinder

class RoomGiftPanelFragment_IBinder : RouteBinder {
    override fun bind(target: Any) {
        // Arguments override the current field values; a string-typed extra, when present, serves as the fallback value.
        val t = target as RoomGiftPanelFragment
        t.uid = if (t.arguments == null) {
            t.uid
        } else {
            // If extra_uid is stored as Long 42, getString returns null, the fallback is the
            // current uid, and getLong returns 42. If it is stored as String "42", getLong sees
            // the wrong type and returns the fallback 42. A non-numeric string throws from toLong.
            val key = t.arguments?.getString("extra_uid")?.toLong() ?: t.uid ?: 0L
            t.arguments?.getLong("extra_uid", key) ?: 0L
        }
        t.isInRoom = if (t.arguments == null) {
            t.isInRoom
        } else {
            // With arguments present but no extra_is_in_room key, the result is the current
            // isInRoom, or false if that is null.
            val key = t.arguments?.getString("extra_is_in_room")?.toBoolean() ?: t.isInRoom ?: false
            t.arguments?.getBoolean("extra_is_in_room", key)
        }
        t.entrance = if (t.arguments == null) {
            t.entrance
        } else {
            val key = t.arguments?.getString("extra_gift_entrance")?.toInt() ?: t.entrance
            t.arguments?.getInt("extra_gift_entrance", key) ?: t.entrance
        }
        t.scene = if (t.arguments == null) {
            t.scene
        } else {
            val key = t.arguments?.getString("extra_from_scene")?.toInt() ?: t.scene
            t.arguments?.getInt("extra_from_scene", key) ?: t.scene
        }
    }
}
