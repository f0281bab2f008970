package com.calviren.misu.party.square

import app.route.RouteBinder

public class PartySquareActivity_IBinder : RouteBinder {
  public override fun bind(target: Any): Unit {
    val activity = target as com.calviren.misu.party.square.PartySquareActivity
    // The tab id may arrive as a string extra; it serves as the fallback for the int extra.
    activity.selectedTab = activity.intent?.getIntExtra("extra_tab_id", activity.intent?.getStringExtra("extra_tab_id")?.toInt() ?: activity.selectedTab ?: 0) ?: activity.selectedTab
  }
}
