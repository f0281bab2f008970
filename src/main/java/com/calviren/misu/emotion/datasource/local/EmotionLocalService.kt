/*
 * Stores an emotions map string in the private "pref_emotion" shared preferences, passing the
 * cached profile uid as the user id.
 */
package com.calviren.misu.emotion.datasource.local

import android.content.Context
import app.prefs.delegate.PrefsDelegate
import com.calviren.frame.util.AppUtil
import profile.module.ProfileModule

object EmotionLocalService : PrefsDelegate(
    prefsProvider = { AppUtil.appContext.getSharedPreferences("pref_emotion", Context.MODE_PRIVATE) },
    userIdProvider = {
        ProfileModule.getCachedUid().toString()
    }
) {
    private val emotionsMapStore: PrefsDelegate.UserPrefKey<String> = UserPrefKey(
        baseKey = "key_emotions_map",
        defaultValue = ""
    )

    // Reads and writes go through emotionsMapStore rather than a backing field.
    var emotionsMap: String by emotionsMapStore
}
