/*
 * Keeps the selected match gender in the "pref_chat_match" private preferences, giving the cached
 * profile uid as the user id provider.
 */
package com.calviren.misu.message.match.datasource

import android.content.Context
import app.prefs.delegate.PrefsDelegate
import profile.module.ProfileModule
import com.calviren.frame.util.AppUtil
import com.calviren.misu.profile.data.Gender

/**
 * 處理配對聊天相關的本地儲存數據
 *
 */
class ChatMatchLocalService : PrefsDelegate(
    prefsProvider = {
        AppUtil.appContext.getSharedPreferences(
            "pref_chat_match", Context.MODE_PRIVATE)
    },
    userIdProvider = {
        ProfileModule.cachedUid.toString()
    } ) {

    // Gender.NO_INIT.gender is the initial value handed to PrefKey for this key.
    var selectGender by PrefKey("key_select_gender", Gender.NO_INIT.gender)
}
