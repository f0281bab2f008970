/*
 * Copies the target user id from ReportActivity's intent into its uid field when Router binds the
 * activity.
 */
package com.calviren.misu.profile.report

import app.route.RouteBinder

class ReportActivity_IBinder : RouteBinder {
    override fun bind(target: Any) {
        val activity = target as ReportActivity
        activity.apply {
            this.uid = when {
                // With no intent the current uid is kept.
                this.intent == null -> this.uid
                else -> this.intent.getLongExtra("extra_uid", this.intent.getStringExtra("extra_uid")?.toLong() ?: this.uid)
            }
        }
    }
}
