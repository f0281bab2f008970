/*
 * Copies the owner uid and follow flag from a LiveOverActivity's intent into its fields, and keeps
 * the current values when the intent is null.
 */
package com.calviren.misu.room.liveover

import app.route.RouteBinder

class LiveOverActivity_IBinder : RouteBinder {
    override fun bind(target: Any) {
        val activity = target as LiveOverActivity
        // A Long extra is used first. Otherwise a String extra is parsed with toLong, which throws
        // on non-numeric text.
        activity.userId = if (activity.intent == null) activity.userId else activity.intent.getLongExtra("extra_owner_uid", activity.intent.getStringExtra("extra_owner_uid")?.toLong() ?: activity.userId)
        activity.followBusy = if (activity.intent == null) activity.followBusy else activity.intent.getBooleanExtra("extra_is_follow_owner", activity.intent.getStringExtra("extra_is_follow_owner")?.toBoolean() ?: activity.followBusy)
    }
}
