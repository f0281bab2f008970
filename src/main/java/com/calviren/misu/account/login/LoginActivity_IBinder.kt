/*
 * Copies the three kick-out extras from LoginActivity's intent into its fields, leaving them
 * untouched when the intent is null.
 */
package com.calviren.misu.account.login

import app.route.RouteBinder

// Restores the route parameters of LoginActivity from its intent
class LoginActivity_IBinder : RouteBinder {

  override fun bind(target: Any) {

    val objRef = target as LoginActivity
    // A long extra wins; else a string extra parsed by toLong, which throws on non-numeric text,
    // then the old value, then 0L, so the field is never null here.
    objRef.kickOutReason = if (objRef.intent == null) objRef.kickOutReason else objRef.intent.getLongExtra("key_kick_out_reason", ((if (objRef.intent == null) null else objRef.intent.getStringExtra("key_kick_out_reason"))?.toLong() ?: objRef.kickOutReason ?: 0L))

    objRef.kickOutLoginType = if (objRef.intent == null) objRef.kickOutLoginType else objRef.intent.getStringExtra("key_kick_out_login_type")

    objRef.kickOutContent = if (objRef.intent == null) objRef.kickOutContent else objRef.intent.getStringExtra("key_kick_out_content")

  }

}
