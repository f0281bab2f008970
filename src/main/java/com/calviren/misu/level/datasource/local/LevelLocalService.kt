/*
 * Stores two Long values, enter-room time and share-room time, defaulting to 0, in the private
 * pref_level SharedPreferences, and hands PrefsDelegate the cached profile uid as text alongside.
 */
package com.calviren.misu.level.datasource.local

import android.content.Context
import app.prefs.delegate.PrefsDelegate
import app.prefs.delegate.PrefsDelegate.UserPrefKey
import profile.module.ProfileModule
import com.calviren.frame.util.AppUtil

internal object LevelLocalService : PrefsDelegate(
    { AppUtil.appContext.getSharedPreferences("pref_level", Context.MODE_PRIVATE) },
    { ProfileModule.getCachedUid().toString() }
) {

    var enterRoomTime by UserPrefKey(KEY_ENTER_ROOM_TIME, 0L)

    var shareRoomTime by UserPrefKey(KEY_SHARE_ROOM_TIME, 0L)

    private const val KEY_ENTER_ROOM_TIME = "key_enter_room_time"
    private const val KEY_SHARE_ROOM_TIME = "key_share_room_time"
}
