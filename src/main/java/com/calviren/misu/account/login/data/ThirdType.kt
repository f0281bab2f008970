/*
 * Login providers, each carrying the string identifier in value.
 */
package com.calviren.misu.account.login.data

enum class ThirdType(val value: String) {
    FB("facebook"),
    GOOGLE("google"),
    HUAWEI("huawei"),
    PHONE("sms")
}
