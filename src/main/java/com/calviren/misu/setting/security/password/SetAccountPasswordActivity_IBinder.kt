/*
 * Copies the "key_phone" extra into SetAccountPasswordActivity.phone; any other target fails the
 * cast, and a null intent leaves phone unchanged.
 */
package com.calviren.misu.setting.security.password

import app.route.RouteBinder

class SetAccountPasswordActivity_IBinder : RouteBinder {
    override fun bind(target: Any) {
        val activity = target as SetAccountPasswordActivity
        activity.phone = if (activity.intent == null) activity.phone else activity.intent.getStringExtra("key_phone")
    }
}
