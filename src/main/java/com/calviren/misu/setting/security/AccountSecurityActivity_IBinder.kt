/*
 * Sets phoneNumber from the intent's key_phone extra, which is null when absent; with no intent,
 * the current value is kept.
 */
package com.calviren.misu.setting.security

import app.route.RouteBinder

class AccountSecurityActivity_IBinder : RouteBinder {
  override fun bind(target: Any) {
    val localTarget = target as AccountSecurityActivity
    localTarget.phoneNumber = if (localTarget.intent == null) localTarget.phoneNumber else localTarget.intent.getStringExtra("key_phone")
  }
}
