/*
 * Preference holder that reads the pref_invitation file and gets the cached profile uid as its
 * user id. It stores the invitation dot flag (default true), the time that dot was hidden, and a
 * host manage time (both default 0).
 */
package com.calviren.misu.profile.me

import android.content.Context
import app.prefs.delegate.PrefsDelegate
import com.calviren.frame.util.AppUtil
import com.calviren.misu.App
import profile.module.ProfileModule

object InvitationPrefs : PrefsDelegate(
    prefsProvider = { AppUtil.appContext.getSharedPreferences("pref_invitation", Context.MODE_PRIVATE) },
    userIdProvider = { ProfileModule.getCachedUid().toString() }
) {

    // 邀请分销员 是否显示 红点
    private val showDotPref = UserPrefKey("key_show_invitation_dot", true)

    // 邀请分销员 红点隐藏的时间
    private val hideTimePref = UserPrefKey("key_show_invitation_hide_time", 0L)

    // 管理主播 记录的时间
    private val hostManageTimePref = UserPrefKey("key_host_manage_time", 0L)

    var isShowDot: Boolean by showDotPref

    var hideTime: Long by hideTimePref

    var hostManageTime: Long by hostManageTimePref

    // Turns the dot off and stamps hideTime with the server clock in seconds, so both fields
    // change in one call.
    fun resetInvitationState(){
        isShowDot = false
        hideTime = App.getInstance().getServerTimeSeconds()
    }
}
