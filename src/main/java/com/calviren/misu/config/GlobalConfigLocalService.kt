/*
 * Stores the global config map as one string property backed by the private "pref_global_config"
 * shared-preferences file.
 */
package com.calviren.misu.config

import android.content.Context
import app.prefs.delegate.PrefsDelegate
import com.calviren.frame.util.AppUtil

object GlobalConfigLocalService : PrefsDelegate({
    AppUtil.appContext.getSharedPreferences(
        "pref_global_config",
        Context.MODE_PRIVATE
    )
}) {


    var configMap: String by PrefKey("configMap", defaultValue = "")
}
