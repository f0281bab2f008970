/*
 * Keeps per-user room settings in the private "pref_room" SharedPreferences file. The object hands
 * PrefsDelegate two lambdas: one opens that file and one returns the cached uid as text. Each
 * property reads and writes through its own UserPrefKey delegate.
 */
package com.calviren.misu.room.datasource.local

import android.content.Context
import app.prefs.delegate.PrefsDelegate
import profile.module.ProfileModule
import com.calviren.frame.util.AppUtil

object RoomLocalService : PrefsDelegate(
    { AppUtil.appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE) },
    { ProfileModule.getCachedUid().toString() },
) {
    private val myRoomInfoDelegate = UserPrefKey(KEY_MY_ROOM_INFO, "")

    var myRoomInfo: String by myRoomInfoDelegate

    private val hasShownRouletteOwnerTipDelegate = UserPrefKey(KEY_HAS_SHOW_ROULETTE_OWNER_TIP, false)
    var hasShownRouletteOwnerTip: Boolean by hasShownRouletteOwnerTipDelegate
}

private const val PREF_NAME = "pref_room"
private const val KEY_MY_ROOM_INFO = "key_my_room_info"
private const val KEY_HAS_SHOW_ROULETTE_OWNER_TIP = "key_has_show_roulette_owner_tip"
