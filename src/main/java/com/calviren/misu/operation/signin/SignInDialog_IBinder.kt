/*
 * Copies the parcelable under "extra_sign_in_res" into SignInDialog.signInResult. With no
 * arguments the current value is kept, and a missing or mistyped entry gives null.
 */
package com.calviren.misu.operation.signin

import app.route.RouteBinder

class SignInDialog_IBinder : RouteBinder {

    override fun bind(target: Any) {
        with(target as SignInDialog) {
            this.signInResult = if (arguments == null) this.signInResult else arguments?.getParcelable<SignInResult>("extra_sign_in_res") as? SignInResult
        }
    }
}
