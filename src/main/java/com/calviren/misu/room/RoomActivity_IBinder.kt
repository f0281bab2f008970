/*
 * Copies extras from a RoomActivity's launch intent onto five of its fields. When the activity has
 * no intent, every field keeps its present value. For the numeric and boolean fields, a missing
 * extra falls back to the field's current value, and then to 0 or false if that value is null.
 */
package com.calviren.misu.room

import android.os.Parcelable
import com.calviren.misu.message.match.data.MatchGameResult
import app.route.RouteBinder

class RoomActivity_IBinder : RouteBinder {

    // Each extra is read as its own type, falling back to its string form and then to the current value.
    override fun bind(target: Any) {
        // This cast throws ClassCastException if bind is given anything other than a RoomActivity.
        val activity = target as RoomActivity
        activity.matchGameResult =
            if (activity.intent == null)
                activity.matchGameResult
            else
                activity.intent.getParcelableExtra<Parcelable>("extra_match_result") as? MatchGameResult
        activity.enterTime =
            if (activity.intent == null)
                activity.enterTime
            else
                activity.intent.getLongExtra("extra_start_join_time", activity.intent.getStringExtra("extra_start_join_time")?.toLong() ?: (activity.enterTime ?: 0L))
        activity.fromFan =
            if (activity.intent == null)
                activity.fromFan
            else
                activity.intent.getBooleanExtra("extra_show_frozen_gold", activity.intent.getStringExtra("extra_show_frozen_gold")?.toBoolean() ?: (activity.fromFan ?: false))
        activity.targetMicIndex =
            if (activity.intent == null)
                activity.targetMicIndex
            else
                activity.intent.getIntExtra("extra_mic_index", activity.intent.getStringExtra("extra_mic_index")?.toInt() ?: (activity.targetMicIndex ?: 0))
        activity.isMatchGame =
            if (activity.intent == null)
                activity.isMatchGame
            else
                activity.intent.getBooleanExtra("extra_is_match", activity.intent.getStringExtra("extra_is_match")?.toBoolean() ?: activity.isMatchGame)
    }
}
