/*
 * Preference holder for whether the greedy animal entry shows its dot, which defaults to true; it
 * reads the pref_greedy_animal file and gets the cached profile uid as its user id.
 */
package com.calviren.misu.profile.me

import android.content.Context
import app.prefs.delegate.PrefsDelegate
import com.calviren.frame.util.AppUtil
import profile.module.ProfileModule

object GreedyAnimalPrefs : PrefsDelegate(
    prefsProvider = { AppUtil.appContext.getSharedPreferences("pref_greedy_animal", Context.MODE_PRIVATE) },
    userIdProvider = { ProfileModule.getCachedUid().toString() }
) {

    private val showDotPref = UserPrefKey("key_show_greedy_animal_dot", true)

    var isShowDot: Boolean by showDotPref
}
