/*
 * Fills a SetPasswordActivity's route fields from its launch intent, one extra key per field.
 */
package com.calviren.misu.account.login.password

import android.os.Parcelable

import com.calviren.misu.account.login.data.LoginResult
import com.calviren.misu.account.stat.AccountLoginStatEvent

import app.route.RouteBinder

internal class SetPasswordActivity_IBinder : RouteBinder {

    override fun bind(target: Any) {
        // Any target of another type makes this cast throw ClassCastException.
        val bindTarget = target as SetPasswordActivity

        // The current value is kept only when there is no intent at all. With an intent, a missing
        // key sets the field to null.
        bindTarget.countryCode =
            if (bindTarget.intent == null) bindTarget.countryCode
            else bindTarget.intent.getStringExtra("key_country_code")
        bindTarget.phone =
            if (bindTarget.intent == null) bindTarget.phone
            else bindTarget.intent.getStringExtra("key_phone")
        // An extra of the wrong type becomes null through the safe casts, just like a missing key.
        bindTarget.loginResult =
            if (bindTarget.intent == null) bindTarget.loginResult
            else bindTarget.intent.getParcelableExtra<Parcelable>("key_login_result") as? LoginResult
        bindTarget.statSource =
            if (bindTarget.intent == null) bindTarget.statSource
            else bindTarget.intent.getSerializableExtra("key_stat_source") as? AccountLoginStatEvent.Source
    }
}
