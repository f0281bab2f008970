/*
 * Copies the key_index and uid launch extras onto a GiftRecordActivity.
 */
package com.calviren.misu.bag.records

import app.route.RouteBinder

// Fills the activity's page index and uid from the launching intent's extras
class GiftRecordActivity_IBinder : RouteBinder {
    override fun bind(target: Any) {
        val activity = target as GiftRecordActivity
        activity.pageIndex = if (activity.intent == null) {
                                activity.pageIndex
                             } else {
                                 // A typed int extra comes first; if it is missing, a string extra
                                 // is parsed, so "1" gives 1; otherwise the current value is kept.
                                 // A non-numeric string throws NumberFormatException.
                                 activity.intent.getIntExtra("key_index", activity.intent.getStringExtra("key_index")?.toInt() ?: activity.pageIndex)
                             }
        activity.uid = if (activity.intent == null) {
                                activity.uid
                            } else {
                                activity.intent.getLongExtra("uid", activity.intent.getStringExtra("uid")?.toLong() ?: activity.uid)
                            }
    }
}
