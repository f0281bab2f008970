package com.calviren.frame.googleservice

import android.content.Context
import com.calviren.frame.storage.sp.AppPref
import com.calviren.frame.util.AppUtil
import app.prefs.delegate.PrefsDelegate

/**
 * Preferences live in the "pref_google" file, with the file name derived from AppPref.uid, so
 * values are kept apart per uid.
 */
object GooglePref : PrefsDelegate(
    {
        AppUtil.appContext.getSharedPreferences("pref_google", Context.MODE_PRIVATE)
    },
    {
        AppPref.uid.toString()
    }
) {
    var gpReferrerSource: String by PrefKey(
        key = "gp_referrer_source",
        defaultValue = "",
    )
}
