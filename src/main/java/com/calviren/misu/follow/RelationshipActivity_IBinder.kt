/*
 * Copies route extras onto a RelationshipActivity: key_index goes to tabIndex and uid goes to uid.
 * Each is read as a typed extra, then parsed from a string extra, then left as it was, and a
 * missing uid becomes 0.
 */
package com.calviren.misu.follow

import app.route.RouteBinder

class RelationshipActivity_IBinder : RouteBinder {
    override fun bind(target: Any) {
        target as RelationshipActivity
        target.tabIndex = if (target.intent == null) target.tabIndex else target.intent.getIntExtra(
            "key_index", target.intent.getStringExtra("key_index")?.toInt() ?: target.tabIndex
        )
        target.uid = if (target.intent == null) target.uid else target.intent.getLongExtra(
            "uid", target.intent.getStringExtra("uid")?.toLong() ?: target.uid ?: 0L
        )
    }
}
