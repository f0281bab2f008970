/*
 * Sets UserDetailActivity.userId from the intent's "extra_uid" extra, which may be a long or a
 * numeric string.
 */
package com.calviren.misu.profile.user

import app.route.RouteBinder

/**
 * Binding extra for field UserDetailActivity.userId
 */
class UserDetailActivity_IBinder : RouteBinder {

    override fun bind(target: Any) {
        target as UserDetailActivity
        // If neither form is present, the current value is kept; a non-numeric string throws
        // NumberFormatException.
        target.userId = target.intent?.getLongExtra("extra_uid",
            target.intent?.getStringExtra("extra_uid")?.toLong() ?: target.userId
        ) ?: target.userId
    }
}
