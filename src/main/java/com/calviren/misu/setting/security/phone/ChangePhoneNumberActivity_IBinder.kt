/*
 * Copies the "key_phone" intent extra into the activity's phoneNumber, keeping the current value
 * when the activity has no intent.
 */
package com.calviren.misu.setting.security.phone

import app.route.RouteBinder

class ChangePhoneNumberActivity_IBinder : RouteBinder {
    override fun bind(target: Any) {
        val finalTarget = (target as ChangePhoneNumberActivity)

        finalTarget.apply {
            phoneNumber = if ((intent == null)) phoneNumber else intent.getStringExtra("key_phone")
        }
    }
}
