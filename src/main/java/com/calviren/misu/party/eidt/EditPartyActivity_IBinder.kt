/*
 * Assigns EditPartyActivity's route fields from the launching intent's extras when the router
 * binds it.
 */
package com.calviren.misu.party.eidt

import android.os.Parcelable
import app.route.RouteBinder
import com.calviren.misu.party.data.PartyActivityStatusInfo

class EditPartyActivity_IBinder : RouteBinder {
    override fun bind(target: Any) {
        // Any other target type throws ClassCastException.
        val activity = target as EditPartyActivity

        activity.editType =
            activity.intent?.getStringExtra("extra_edit_type")?.toInt()
                ?: activity.editType
        // The int read wins over the string read: getIntExtra returns the extra when it is stored
        // as an Int, otherwise the value just parsed, or 0 if neither was set.
        activity.editType =
            activity.intent?.getIntExtra("extra_edit_type", activity.editType ?: 0)
                ?: activity.editType

        activity.activityType =
            activity.intent?.getStringExtra("extra_activity_type")?.toInt()
                ?: activity.activityType
        // The same two-step read for the type, ending at 0 when the intent has no such extra.
        activity.activityType =
            activity.intent?.getIntExtra("extra_activity_type", activity.activityType ?: 0)
                ?: activity.activityType

        // With an intent present, a missing extra or one of another type sets the info to null.
        activity.activityStatusInfo =
            if (activity.intent == null) {
                activity.activityStatusInfo
            } else {
                activity.intent.getParcelableExtra<Parcelable>("extra_activity_status_info")
                    as? PartyActivityStatusInfo
            }
    }
}
