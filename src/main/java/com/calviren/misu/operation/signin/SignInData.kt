/*
 * Keeps sign-in prompt state: a preferences file per user id stores when the prompt last showed
 * and a show counter, while signedIn and tryingToShow live only in memory.
 */
package com.calviren.misu.operation.signin

import android.content.Context
import app.prefs.delegate.PrefsDelegate
import com.calviren.frame.storage.sp.AppPref
import com.calviren.frame.util.AppUtil

object SignInData : PrefsDelegate({
    AppUtil.appContext.getSharedPreferences("pref_sign_in_" + AppPref.uid, Context.MODE_PRIVATE)
}, {
    AppPref.uid.toString()
}) {
    
    var showSignInTime by PrefKey("showSignInTime", 0L)
    var showSignInCount by PrefKey("showSignInCount", 0)

    var signedIn = false
    var tryingToShow = false
}
