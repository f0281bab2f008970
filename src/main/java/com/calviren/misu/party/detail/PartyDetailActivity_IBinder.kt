package com.calviren.misu.party.detail

import app.route.RouteBinder

class PartyDetailActivity_IBinder : RouteBinder {
  override fun bind(target: Any) {
    with(target as PartyDetailActivity) {
      activityId = if(intent == null) {
        activityId
      } else {
        // A Long extra wins; otherwise a String extra is parsed, then the current value, then 0. A
        // non-numeric String is treated as absent.
        intent.getLongExtra("extra_activity_id", intent.getStringExtra("extra_activity_id")?.toLongOrNull() ?: activityId ?: 0L)
      }
    }
  }
}
