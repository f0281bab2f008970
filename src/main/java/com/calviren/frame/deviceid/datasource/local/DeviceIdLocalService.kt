/*
 * Stores the device id in private pref_dev_id preferences under key_dev_id through a delegated
 * property, empty by default.
 */
package com.calviren.frame.deviceid.datasource.local

import android.content.Context
import app.prefs.delegate.PrefsDelegate
import com.calviren.frame.util.AppUtil

object DeviceIdLocalService : PrefsDelegate({
    AppUtil.appContext.getSharedPreferences("pref_dev_id", Context.MODE_PRIVATE)
}) {
    private val devIdDelegate: PrefKey<String> = PrefKey("key_dev_id", "")
    var devId by devIdDelegate
}
