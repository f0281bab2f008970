/*
 * Persists, as one JSON string in the private pref_room_party_activity preferences, the map
 * RoomPartyActivityComp loads in onCreate and rewrites in markShownToday.
 */
package com.calviren.misu.room.partyacityity

import android.content.Context
import app.prefs.delegate.PrefsDelegate
import profile.module.ProfileModule
import com.calviren.frame.util.AppUtil

// values are kept per user id
object RoomPartyActivityLocalService : PrefsDelegate(
    { AppUtil.appContext.getSharedPreferences("pref_room_party_activity", Context.MODE_PRIVATE) },
    { ProfileModule.getCachedUid().toString() }) {
    // The empty default makes the first load yield an empty map.
    private val showTimeMapKey = UserPrefKey("key_show_room_level_up_speedup_time_map", "")
    var showRoomLevelUpSpeedUpTimeMap by showTimeMapKey
}
