/*
 * Keeps two per-user boolean tip flags, both defaulting to false, in the private "pref_roulette"
 * preferences file, giving PrefsDelegate that file and the cached profile uid as a string.
 */
package com.calviren.misu.game.roulette.datasource.local

import android.content.Context
import profile.module.ProfileModule
import app.prefs.delegate.PrefsDelegate
import com.calviren.frame.util.AppUtil

internal object RouletteLocalService: PrefsDelegate(
    prefsProvider = { AppUtil.appContext.getSharedPreferences("pref_roulette", Context.MODE_PRIVATE) },
    userIdProvider = { ProfileModule.getCachedUid().toString() }
){
    var hasShownBetTip:Boolean by UserPrefKey("key_has_shown_bet_tip",false)
    var hasShownClickBetTip:Boolean by UserPrefKey("key_has_shown_click_bet_tip",false)
}
