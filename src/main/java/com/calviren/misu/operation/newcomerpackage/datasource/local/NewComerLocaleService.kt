/*
 * Holds per-user Boolean flags for the newcomer recharge package in a private shared-preferences
 * file, with the cached profile uid supplied to the delegate as the user id.
 */
package com.calviren.misu.operation.newcomerpackage.datasource.local

import android.content.Context
import app.prefs.delegate.PrefsDelegate
import profile.module.ProfileModule
import com.calviren.frame.util.AppUtil

/**
 * The two defaults differ: a user with nothing stored reads as not having seen the guide but as
 * having seen the icon.
 */
object NewComerLocaleService : PrefsDelegate(
    prefsProvider = { AppUtil.appContext.getSharedPreferences("pref_new_comer", Context.MODE_PRIVATE) },
    userIdProvider = { ProfileModule.getCachedUid().toString() }
) {

    /**
     * 是否展示过新人充值礼包引导
     */
    var hadShowRechargeGuide by UserPrefKey(
        baseKey = "key_had_show_recharge_guide",
        defaultValue = false
    )

    /**
     * 是否展示过新人充值礼包图标
     */
    var hadShowRechargeGuideIcon by UserPrefKey(
        baseKey = "key_had_show_recharge_icon",
        defaultValue = true
    )
}
