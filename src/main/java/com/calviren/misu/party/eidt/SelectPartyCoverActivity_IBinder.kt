/*
 * Fills statusInfo and editType on SelectPartyCoverActivity from its launching intent, and keeps
 * the current values when there is no intent.
 */
package com.calviren.misu.party.eidt

import android.os.Parcelable
import app.route.RouteBinder
import com.calviren.misu.party.data.PartyActivityStatusInfo

class SelectPartyCoverActivity_IBinder : RouteBinder {
    override fun bind(target: Any) {
        val targetActivity = target as SelectPartyCoverActivity
        // The safe cast gives null when the extra is missing or holds a different Parcelable type.
        targetActivity.statusInfo =
            if (targetActivity.intent == null) targetActivity.statusInfo else targetActivity.intent
                .getParcelableExtra<Parcelable>("extra_activity_status_info") as? PartyActivityStatusInfo
        // Reads the int extra first. If it is absent, the fallback is the same key read as a
        // string and parsed, then the current editType, then 0. For example, a string extra "3"
        // gives 3.
        targetActivity.editType =
            if (targetActivity.intent == null) targetActivity.editType
            else targetActivity.intent.getIntExtra(
                "extra_edit_type",
                targetActivity.intent.getStringExtra("extra_edit_type")?.toInt()
                    ?: targetActivity.editType ?: 0
            )
    }
}
