package com.calviren.misu.profile.report

import app.route.RouteBinder

class SelectReportChatFragment_IBinder : RouteBinder {

    override fun bind(target: Any) {
        val targetView = target as SelectReportChatFragment
        // the uid may also be passed as a string argument, which then serves as the fallback
        targetView.uid = if (targetView.arguments == null) {
            targetView.uid
        } else {
            targetView.arguments?.getLong(
                "extra_uid",
                targetView.arguments?.getString("extra_uid")?.toLong() ?: targetView.uid
            ) ?: 0L
        }
    }
}
