/*
 * Keeps the country list as a string under "key_countries" in the private "pref_country"
 * preferences. PrefsDelegate is given the cached uid as the user id.
 */
package com.calviren.misu.profile.country.datasource

import android.content.Context
import app.prefs.delegate.PrefsDelegate
import profile.module.ProfileModule
import com.calviren.frame.util.AppUtil

object CountryLocalService : PrefsDelegate(
    prefsProvider = {
        AppUtil.appContext.getSharedPreferences(
            "pref_country", Context.MODE_PRIVATE
        )
    },
    userIdProvider = { ProfileModule.getCachedUid().toString() },
) {
    // Declared with UserPrefKey and an empty-string default; reads and writes go through that
    // delegate.
    var countries: String by UserPrefKey<String>("key_countries", "")
}
