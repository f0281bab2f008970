/*
 * Keeps account values in the private "pref_account" preferences. Its PrefsDelegate is given the
 * cached uid as a string, and both fields default to empty strings through PrefKey delegates.
 */
package com.calviren.misu.account

import android.content.Context
import app.prefs.delegate.PrefsDelegate
import com.calviren.frame.util.AppUtil
import profile.module.ProfileModule

/**
 * 本地保存的用户信息
 */
object AccountLocalService : PrefsDelegate(
    { AppUtil.appContext.getSharedPreferences("pref_account", Context.MODE_PRIVATE) },
    { ProfileModule.getCachedUid().toString() }
) {
    private val fbAccountPref = PrefKey("key_fb_account", "")
    private val loginTypePref = PrefKey("key_login_type", "")

    var fbAccount: String by fbAccountPref
    var loginType: String by loginTypePref
}
