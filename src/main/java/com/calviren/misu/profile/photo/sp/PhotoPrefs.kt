/*
 * Keeps photo-feature flags in the private "pref_photo" SharedPreferences, each exposed as a
 * delegated property so reads and assignments go to storage. PrefsDelegate receives two lambdas:
 * one opens the preferences from the app context, the other returns the cached uid as a string.
 */
package com.calviren.misu.profile.photo.sp

import android.content.Context
import app.prefs.delegate.PrefsDelegate
import app.prefs.delegate.PrefsDelegate.UserPrefKey
import com.calviren.frame.util.AppUtil
import profile.module.ProfileModule

object PhotoPrefs : PrefsDelegate(
    {
        AppUtil.appContext.getSharedPreferences("pref_photo",Context.MODE_PRIVATE)
    },
    {
        ProfileModule.instance.getCachedUid().toString()
    }) {

    var isShowTopBanner by UserPrefKey("key_photo_show_top_banner", false)
    // A Long with default 0L.
    var closeTopBannerTime by UserPrefKey("key_photo_close_top_banner_time", 0L)
    // Defaults to true; VideoGuideDialog sets it to false when its views are initialised.
    var showVideoGuide by UserPrefKey("key_photo_show_video_guide", true)
    var uploadDialogGuide by UserPrefKey("key_photo_upload_dialog_guide", true)
}
