/*
 * Keeps debug settings in the private pref_debug SharedPreferences through PrefsDelegate, exposing
 * the server URLs and two payment flags as delegated properties. The second constructor lambda
 * supplies the cached profile uid as a string.
 */
package com.calviren.misu.debug

import android.content.Context
import app.net.ApiUrls
import app.prefs.delegate.PrefsDelegate
import com.calviren.frame.util.AppUtil
import profile.module.ProfileModule

object DebugPrefs : PrefsDelegate({ AppUtil.appContext.getSharedPreferences("pref_debug", Context.MODE_PRIVATE) }, { ProfileModule.getCachedUid().toString() }) {

    private val httpUrlPref = PrefKey("key_http_url", "${ApiUrls.scheme}://${ApiUrls.apiHost}/api/")
    var httpUrl by httpUrlPref

    private val socketUrlPref = PrefKey("key_socket_url", "${ApiUrls.socketScheme}://${ApiUrls.socketHost}/")
    var socketUrl by socketUrlPref

    // Both payment flags are declared with true as their initial value, and the switches in
    // DebugActivity write them.
    private val googlePayVerifyOpenPref = PrefKey("key_verify_open", true)
    var googlePayVerifyOpen by googlePayVerifyOpenPref

    private val googlePayConsumeOpenPref = PrefKey("key_consume_open", true)
    var googlePayConsumeOpen by googlePayConsumeOpenPref

}
