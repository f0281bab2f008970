/*
 * Keeps share state in the private "pref_share" preferences file. It holds the invite code this
 * user received, whether the user rebate was reported, and an invalid flag. These default to
 * empty, false and false.
 */
package com.calviren.misu.share.datasource.local

import android.content.Context
import app.prefs.delegate.PrefsDelegate
import com.calviren.frame.util.AppUtil

object ShareLocalService : PrefsDelegate({
    AppUtil.appContext
        .getSharedPreferences("pref_share", Context.MODE_PRIVATE)
}) {
    var beInvitedCode: String by PrefKey("key_be_invited_code", "")
    var hasReportedUserRebate: Boolean by PrefKey(
        "key_has_reported_user_rebate",
        false
    )
    var isInvalid: Boolean by PrefKey("key_is_invalid", false)
}
