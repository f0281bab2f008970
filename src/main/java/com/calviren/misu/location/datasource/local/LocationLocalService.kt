/*
 * Preference holder backed by the private pref_location file, with a second lambda supplying the
 * cached uid as text for per-user keys such as the country code.
 */
package com.calviren.misu.location.datasource.local

import android.content.Context
import com.calviren.frame.util.AppUtil
import profile.module.ProfileModule
import app.prefs.delegate.PrefsDelegate

object LocationLocalService : PrefsDelegate({
    AppUtil.appContext.getSharedPreferences("pref_location", Context.MODE_PRIVATE)
},{
    ProfileModule.getCachedUid().toString()
}) {

    /**
     * 定位的国家码
     */
    var countryCode: String by UserPrefKey("key_country_code", "")
}
