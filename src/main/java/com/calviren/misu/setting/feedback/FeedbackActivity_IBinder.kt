/*
 * Fills FeedbackActivity.feedbackType from its launching intent.
 */
package com.calviren.misu.setting.feedback

import app.route.RouteBinder

class FeedbackActivity_IBinder : RouteBinder {
    override fun bind(target: Any) {
        val cur = target as FeedbackActivity
        // An int extra wins, else a string extra parsed with toInt, else the current value.
        cur.feedbackType = (if (cur.intent == null) cur.feedbackType else cur.intent
            .getIntExtra("extra_feedback_type", cur.intent.getStringExtra("extra_feedback_type")?.toInt() ?: cur.feedbackType))
    }
}
