/*
 * Copies route extras into a VerCodeActivity: key_phone into phoneNumber, and is_change_password
 * and is_change_phone into the two flags. Each field keeps its current value when the activity has
 * no intent.
 */
package com.calviren.misu.setting.security.vercode

import app.route.RouteBinder

class VerCodeActivity_IBinder : RouteBinder {
    override fun bind(target: Any) {
        val e = target as VerCodeActivity
        e.phoneNumber = if (e.intent == null) e.phoneNumber else e.intent.getStringExtra("key_phone")
        e.isChangePassword = if (e.intent == null) e.isChangePassword else {
            val o = e.isChangePassword
            // A flag may arrive as a string or a boolean extra. The string, where toBoolean gives
            // true only for "true" in any case, becomes the default for getBooleanExtra. Without
            // it the current field value is used, then false.
            var r = e.intent.getStringExtra("is_change_password")?.toBoolean()
            if (r == null) {
                r = o
            }
            e.intent.getBooleanExtra("is_change_password", r ?: false)
        }
        e.isChangePhone = if (e.intent == null) e.isChangePhone else {
            val o = e.isChangePhone
            var r = e.intent.getStringExtra("is_change_phone")?.toBoolean()
            if (r == null) {
                r = o
            }
            e.intent.getBooleanExtra("is_change_phone", r ?: false)
        }
    }
}
