/*
 * Copies launch extras from a BadgeActivity's intent into its userId and userInfo fields; when the
 * intent is null, both fields keep their current values.
 */
package com.calviren.misu.profile.badge

import android.os.Parcelable
import app.route.RouteBinder
import com.calviren.misu.profile.data.UserInfo

class BadgeActivity_IBinder : RouteBinder {
    override fun bind(target: Any) {
        target as BadgeActivity
        // The long extra is tried first. Its default is computed first, and that default comes
        // from a string extra under the same key parsed with toLong, then the current userId, then
        // 0.
        target.userId = if (target.intent == null) target.userId else target.intent.getLongExtra("extra_uid", target.intent.getStringExtra("extra_uid")?.toLong() ?: target.userId ?: 0.toLong())
        target.userInfo = if (target.intent == null) target.userInfo else target.intent.getParcelableExtra<Parcelable>("user_info") as? UserInfo
    }
}
