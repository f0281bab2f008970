package com.calviren.misu.account.login.phone

import app.route.RouteBinder

// Fills the activity's fields from the extras of its launching intent.
class PhoneLoginActivity_IBinder : RouteBinder {
  override fun bind(target: Any) {
        target as PhoneLoginActivity
        // With no launching intent the current field values are kept; with one, a missing extra
        // sets the field to null.
        target.countryCode = if (target.intent == null) target.countryCode else target.intent.getStringExtra("key_country_code")
        target.phone = if (target.intent == null) target.phone else target.intent.getStringExtra("key_phone")
  }
}
