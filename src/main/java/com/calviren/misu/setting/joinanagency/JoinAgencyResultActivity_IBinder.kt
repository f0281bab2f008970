/*
 * Copies the serializable "join_agency_result" extra into verifyInfo. A missing extra, or one that
 * is not a VerifyInfoResponse, gives null through as?, and a null intent keeps the current value.
 */
package com.calviren.misu.setting.joinanagency

import app.route.RouteBinder
import com.calviren.misu.setting.data.VerifyInfoResponse

class JoinAgencyResultActivity_IBinder : RouteBinder {
    override fun bind(target: Any) {
        val activity = target as JoinAgencyResultActivity
        val intent = activity.intent
        activity.verifyInfo = if (intent == null) {
            activity.verifyInfo
        } else intent.getSerializableExtra("join_agency_result") as? VerifyInfoResponse
    }
}
