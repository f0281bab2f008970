package com.calviren.misu.gift.datasource.local

import android.content.Context
import app.prefs.delegate.PrefsDelegate
import com.calviren.frame.util.AppUtil
import profile.module.ProfileModule

/**
 * Gift data lives in the "pref_gift" file, keyed per user by the cached uid, so switching accounts
 * reads a separate entry.
 */
class GiftLocalService : PrefsDelegate(
    prefProducer = { AppUtil.appContext.getSharedPreferences("pref_gift", Context.MODE_PRIVATE)},
    keyProducer = {ProfileModule.getCachedUid().toString()}
        ){

    var gifts by giftsPref
     companion object{
         val instance =GiftLocalService()
         private val giftsPref = app.prefs.delegate.UserPrefKey("key_gifts_v2", "")
     }
}
