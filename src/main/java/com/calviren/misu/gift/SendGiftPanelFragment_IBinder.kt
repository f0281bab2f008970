package com.calviren.misu.gift

import app.route.RouteBinder

// Fills the fragment's fields from its arguments; a value may be stored as its own type or as a string.
class SendGiftPanelFragment_IBinder : RouteBinder {
    override fun bind(target: Any) {
        val fragment = target as SendGiftPanelFragment
        // The fallback is the value stored as a string, then the field's current value. A
        // non-numeric string throws NumberFormatException here, even when the key also holds an
        // Int.
        fragment.fromScene = fragment.arguments?.getInt(
            "extra_from_scene",
            fragment.arguments?.getString("extra_from_scene")?.toInt()
                ?: fragment.fromScene
        ) ?: fragment.fromScene
        // With no arguments at all, the field keeps its current value. Otherwise a missing key
        // falls back to the string form, then the current value, then false.
        fragment.isInRoom = if (fragment.arguments == null) fragment.isInRoom else fragment.arguments?.getBoolean(
            "extra_is_in_room",
            fragment.arguments?.getString("extra_is_in_room")?.toBoolean()
                ?: fragment.isInRoom ?: false
        )
        // Same lookup order as fromScene: Int value, then string parsed with toInt, then the
        // existing field value.
        fragment.entrance = fragment.arguments?.getInt(
            "extra_gift_entrance",
            fragment.arguments?.getString("extra_gift_entrance")?.toInt()
                ?: fragment.entrance
        ) ?: fragment.entrance
    }
}
