/*
 * Stores wallet settings in the private "pref_wallet" SharedPreferences. The profile module's
 * cached uid, turned into a string, serves as the user id provider for user-level keys.
 */
package com.calviren.misu.wallet.datasource.local

import android.content.Context
import app.prefs.delegate.PrefsDelegate
import com.calviren.frame.util.AppUtil
import profile.module.ProfileModule

object WalletLocalService :
    PrefsDelegate({ AppUtil.appContext.getSharedPreferences("pref_wallet", Context.MODE_PRIVATE) },
        userIdProvider = { ProfileModule.getCachedUid().toString() }) {

    // A user-level key that reads as an empty string until a country has been saved.
    private val lastPayChannelCountryDelegate = UserPrefKey("key_last_pay_channel_country", "")

    var lastPayChannelCountry by lastPayChannelCountryDelegate

}
