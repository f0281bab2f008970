/*
 * Stores five per-category Long values in the private "pref_bag" preferences file, each through
 * UserPrefKey with a default of 0, while a second lambda supplies the cached profile uid as a
 * string.
 */
package com.calviren.misu.bag.datasource.local

import android.content.Context
import app.prefs.delegate.PrefsDelegate
import com.calviren.frame.util.AppUtil
import profile.module.ProfileModule

/**
 * Highest bag item ids seen per category.
 */
object BagLocalService : PrefsDelegate(
    { AppUtil.appContext.getSharedPreferences("pref_bag", Context.MODE_PRIVATE) },
    { ProfileModule.getCachedUid().toString() }
) {

    // FramesBagFragment writes this on refresh and on destroy.
    var bagVehiclesMaxId: Long by UserPrefKey("key_bag_vehicles_max_id", 0L)

    var bagFramesMaxId: Long by UserPrefKey("key_bag_frames_max_id", 0L)

    var bagThemeMaxId: Long by UserPrefKey("key_bag_theme_max_id", 0L)

    var bagBubbleMaxId: Long by UserPrefKey("key_bag_bubble_max_id", 0L)

    var bagNobleMaxId: Long by UserPrefKey("key_bag_noble_max_id", 0L)
}
