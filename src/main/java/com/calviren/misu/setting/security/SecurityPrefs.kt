/*
 * Keeps the account's security flags and the bound phone number in the misu_security_config shared
 * preferences, through one lazily created shared instance.
 */
package com.calviren.misu.setting.security

import android.content.Context
import app.prefs.delegate.PrefsDelegate
import com.calviren.frame.util.AppUtil
import profile.module.ProfileModule

/**
 * The second lambda gives PrefsDelegate the cached uid as text, alongside the preferences file.
 */
internal class SecurityPrefs private constructor():PrefsDelegate({ AppUtil.appContext.getSharedPreferences("misu_security_config",Context.MODE_PRIVATE) }, {
    ProfileModule.getCachedUid().toString()
}){
    // Until a value is stored, the flags read false and the phone number reads empty.
    private val bindPhoneNumberPref = UserPrefKey("key_is_bind_phone_number", false)
    var isBindPhoneNumber by bindPhoneNumberPref

    private val bindFacebookPref = UserPrefKey("key_is_bind_facebook", false)
    var isBindFacebook by bindFacebookPref

    private val isBindGooglePref = UserPrefKey("key_is_bind_google", false)
    var isBindGoogle by isBindGooglePref

    private val phoneNumberPref = UserPrefKey("key_bind_phone_number", "")
    var phoneNumber by phoneNumberPref
    companion object {
        /**
         * The synchronized lazy and the private constructor mean every caller of instance gets the
         * same object, created once even across threads.
         */
        private val instanceLazy: Lazy<SecurityPrefs> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SecurityPrefs()
        }
        internal val instance: SecurityPrefs get() = instanceLazy.value
    }
}
