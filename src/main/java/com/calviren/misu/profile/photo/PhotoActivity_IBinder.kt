package com.calviren.misu.profile.photo

import app.route.RouteBinder

class PhotoActivity_IBinder : RouteBinder {

    override fun bind(target: Any) {
        val sourceActivity = target as PhotoActivity
        val intent = sourceActivity.intent

        // The uid extra may arrive as a long or as a numeric string; the current uid is the fallback.
        sourceActivity.uid =if (intent == null) sourceActivity.uid else  intent.getLongExtra("extra_uid", intent.getStringExtra("extra_uid")?.toLong() ?: sourceActivity.uid ?: 0L)
    }
}
