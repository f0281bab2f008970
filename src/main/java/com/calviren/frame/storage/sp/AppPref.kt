/*
 * Keeps app-wide session, language, first-launch and splash settings in the private
 * SharedPreferences file "pref_app", each property reading and writing its stored key through
 * PrefKey and falling back to the given default when unset. Login flag, uid and token are also
 * copied into plain in-memory fields once, when the object initializes, and nothing here refreshes
 * those copies afterwards.
 */
package com.calviren.frame.storage.sp

import android.content.Context
import app.prefs.delegate.PrefsDelegate
import com.calviren.frame.util.AppUtil

object AppPref :
    PrefsDelegate({
        AppUtil.appContext.getSharedPreferences("pref_app", Context.MODE_PRIVATE)
    }) {

    var uid: Long by PrefKey("key_uid", 0L)

    var sid: Long by PrefKey("key_sid", 0L)

    var token: String by PrefKey("key_token", "")

    var tokenCreate: Long by PrefKey("key_token_create", 0L)

    var tokenExpired: Long by PrefKey("key_token_expired", 0L)

    var refreshToken: String by PrefKey("key_refresh_token", "")

    var isLogin: Boolean by PrefKey("key_is_login", false)

    var deviceLogined: Boolean by PrefKey("key_device_logined", false)

    // Defaults to true, so a fresh install counts as needing registration until this is set false.
    var needRegister: Boolean by PrefKey("key_need_register", true)

    var languageCode: String by PrefKey("key_language_code", "")

    var languageCountry: String by PrefKey("key_language_country", "")

    var languageVariant: String by PrefKey("key_language_variant", "")

    var userInfo: String by PrefKey("key_user_info", "")

    var firstOpenReported: Boolean by PrefKey("key_first_open_reported", false)

    var firstOpenTime: Long by PrefKey("key_first_open_time", 0L)

    var secondOpenReported: Boolean by PrefKey("key_second_open_reported", false)

    var startFlexUpdateTime: Long by PrefKey("key_start_flex_update_time", 0L)

    var clickedUserInvite: Boolean by PrefKey("key_clicked_user_invite", false)

    var splashConfig: String by PrefKey("key_splash_config", "")

    // The stored key differs from the property name; changing the key string would orphan values
    // already saved.
    var syncSplashTime: Long by PrefKey("key_splash_config_update_time", 0L)

    var splashCDTime: String by PrefKey("key_splash_cd_time", "")

    var readySplashConfig: String by PrefKey("key_splash_ready_config", "")

    var isEnableETP: Boolean by PrefKey("key_is_enable_etp", false)

    var contentLanguageCode: String by PrefKey("key_content_language_code", "")

    var firstLanguageCode: String by PrefKey("key_first_language_code", "")

    var showContentLanguage: Boolean by PrefKey("key_show_content_language", true)

    var firstBrushType: String by PrefKey("key_first_brush_type", "")

    var firstBrushConfig: String by PrefKey("key_first_brush_config", "")

    // These keys lack the "key_" prefix used above; renaming them would lose existing stored data.
    var firstExpirationTime: Long by PrefKey("firstExpirationTime", 0L)

    var reportAdvertiseInfoResult: String by PrefKey("ReportAdvertiseInfoResult", "")

    var firstLoginTime: Long by PrefKey("firstLoginTime", 0L)

    var showContentChoose: Boolean by PrefKey("showContentChoose", false)

    // 缓存的登陆状态
    var cachedLogin = false

    var cachedToken = ""

    var cachedUid = 0L

    // Reads storage on first use of AppPref, so AppUtil.appContext must already be available.
    init {
        cachedLogin = isLogin
        cachedUid = uid
        cachedToken = token
    }
}
