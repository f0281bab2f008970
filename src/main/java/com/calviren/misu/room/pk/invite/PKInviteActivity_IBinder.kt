/*
 * Copies the "key_extra_time" intent extra into PKInviteActivity.extraTime, accepting either a
 * long or a numeric string, and otherwise keeps the current value.
 */
package com.calviren.misu.room.pk.invite

import app.route.RouteBinder

class PKInviteActivity_IBinder : RouteBinder {

    override fun bind(target: Any) {
        (target as PKInviteActivity).run {
            extraTime = if (intent == null) extraTime else intent.getLongExtra(
                "key_extra_time",
                intent.getStringExtra("key_extra_time")?.toLong() ?: extraTime
            )
        }
    }
}
