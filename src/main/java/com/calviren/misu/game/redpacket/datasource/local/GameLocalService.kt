/*
 * Persists the current red packet as a string preference in "pref_game", passing the cached
 * profile uid to the delegate as user id.
 */
package com.calviren.misu.game.redpacket.datasource.local

import app.prefs.delegate.PrefsDelegate
import profile.module.ProfileModule
import com.calviren.frame.util.AppUtil

object GameLocalService : PrefsDelegate(
    prefsProvider = {
        AppUtil.appContext.getSharedPreferences("pref_game", 0)
    },
    userIdProvider = { ProfileModule.getCachedUid().toString() }
) {

    /** 当前的红包 */
    var curRedPacket by UserPrefKey("key_cur_red_packet", "")

}
