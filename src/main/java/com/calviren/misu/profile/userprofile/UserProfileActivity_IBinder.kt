/*
 * Fills a UserProfileActivity's uid and scene from its launching intent's extras when bind is
 * called.
 */
package com.calviren.misu.profile.userprofile

import app.route.RouteBinder

/**
 * get activity incoming intent params
 */
class UserProfileActivity_IBinder : RouteBinder {
    override fun bind(target: Any) {
        with(target as UserProfileActivity) {
            // The order is the Long extra, then a numeric String extra, then the current value.
            uid = intent?.getLongExtra("extra_uid", intent.getStringExtra("extra_uid")?.toLong() ?: uid) ?: uid
            scene = intent?.getIntExtra("extra_from_scene", intent.getStringExtra("extra_from_scene")?.toInt() ?: scene) ?: scene
        }
    }
}
