package com.calviren.misu.setting.joinanagency

import app.route.RouteBinder

class JoinAgencyActivity_IBinder : RouteBinder {
    override fun bind(target: Any) {
        val activity = target as JoinAgencyActivity
        val intent = activity.intent
        // an int extra wins; a string extra, then the current value, serve as default
        activity.agencyId = if (intent == null) {
            activity.agencyId
        } else intent.getIntExtra("agency_id", intent.getStringExtra("agency_id")?.toInt() ?: activity.agencyId)
    }
}
