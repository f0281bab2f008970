/*
 * Copies the key_index and uid intent extras into GiftWallActivity. Each may arrive as a number or
 * as a string to parse, and a missing extra or a null intent keeps the field's value.
 */
package com.calviren.misu.gift.wall

import app.route.RouteBinder

/**
 * Class: [GiftWallActivity_IBinder]
 * Description: the binder for [GiftWallActivity]
 */
class GiftWallActivity_IBinder : RouteBinder {
    override fun bind(target: Any) {
        val activity = target as GiftWallActivity
        activity.tabIndex = if (activity.intent == null) {
            activity.tabIndex
        } else {
            // The string fallback is parsed even when the typed extra exists. For example, "1"
            // gives 1, and a non-numeric string throws NumberFormatException.
            activity.intent.getIntExtra(
                "key_index",
                activity.intent.getStringExtra("key_index")?.toInt() ?: activity.tabIndex
            )
        }
        activity.uid = if (activity.intent == null) {
            activity.uid
        } else {
            activity.intent.getLongExtra(
                "uid",
                activity.intent.getStringExtra("uid")?.toLong() ?: activity.uid
            )
        }
    }
}
