/*
 * Fills ChangePasswordActivity.phoneNumber from the intent's key_phone extra, null if absent, and
 * keeps the current value when there is no intent.
 */
package com.calviren.misu.setting.security.changepassword

import app.route.RouteBinder

class ChangePasswordActivity_IBinder : RouteBinder {
  override fun bind(target: Any) {
    val localTarget = target as ChangePasswordActivity
    localTarget.phoneNumber = if (localTarget.intent == null) localTarget.phoneNumber else localTarget.intent.getStringExtra("key_phone")
  }
}
