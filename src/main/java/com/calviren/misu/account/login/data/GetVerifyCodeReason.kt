/*
 * Reasons for requesting a verification code, each with an integer value.
 */
package com.calviren.misu.account.login.data

enum class GetVerifyCodeReason(val value: Int) {
    REGISTER(0),
    RESET_PASSWORD(1),
    BIND_PHONE(2)

}
