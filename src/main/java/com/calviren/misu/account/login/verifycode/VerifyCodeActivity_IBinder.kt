/*
 * Copies the phone, country code and verify-code reason extras from a VerifyCodeActivity's launch
 * intent into its public fields.
 */
package com.calviren.misu.account.login.verifycode

import app.route.RouteBinder
import com.calviren.misu.account.login.data.GetVerifyCodeReason

/**
 * Fills the activity's fields from its launch intent.
 */
class VerifyCodeActivity_IBinder : RouteBinder {
    override fun bind(target: Any) {
        val activity = target as VerifyCodeActivity
        // With no intent each field keeps its value; a missing extra gives null, and a reason of
        // another type becomes null through the safe cast.
        activity.countryCode = if (activity.intent == null) activity.countryCode else activity.intent.getStringExtra("key_country_code")
        activity.phone = if (activity.intent == null) activity.phone else activity.intent.getStringExtra("key_phone")
        activity.verifyCodeReason = if (activity.intent == null) activity.verifyCodeReason else activity.intent.getSerializableExtra("key_get_verify_code_reason") as? GetVerifyCodeReason
    }
}
