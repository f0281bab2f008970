/*
 * Stores a gifts string, empty by default, in the private pref_gift preferences through
 * PrefsDelegate, with the cached profile uid as the user id; instance is one shared object.
 */
package com.calviren.misu.gift.datasource.local

import android.content.Context
import app.prefs.delegate.PrefsDelegate
import com.calviren.frame.util.AppUtil
import profile.module.ProfileModule

class GiftLocalService : PrefsDelegate(
    prefsProvider = { AppUtil.appContext.getSharedPreferences("pref_gift", Context.MODE_PRIVATE)},
    userIdProvider = {ProfileModule.getCachedUid().toString()}
        ){

    private val giftsPref = UserPrefKey("key_gifts_v2", "")

    var gifts by giftsPref
     companion object{
         val instance =GiftLocalService()
     }
}
