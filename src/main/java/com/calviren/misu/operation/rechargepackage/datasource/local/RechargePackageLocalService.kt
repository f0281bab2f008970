/*
 * Holds recharge package preferences in the private pref_recharge_package file, passing the cached
 * profile uid as PrefsDelegate's second argument.
 */
package com.calviren.misu.operation.rechargepackage.datasource.local

import android.content.Context
import app.prefs.delegate.PrefsDelegate
import profile.module.ProfileModule
import com.calviren.frame.util.AppUtil

object RechargePackageLocalService : PrefsDelegate(
    { AppUtil.appContext.getSharedPreferences("pref_recharge_package", Context.MODE_PRIVATE) },
    { ProfileModule.getCachedUid().toString() }
) {
    // Reads 0L until a dialog open time has been written.
    var rechargePackageDialogOpenTime by UserPrefKey("key_recharge_package_dialog_open_time", 0L)
}
