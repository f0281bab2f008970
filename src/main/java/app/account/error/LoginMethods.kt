/*
 * Lists the supported login types, which contain only "email".
 */
package app.account.error

object LoginMethods {
    val SUPPORTED_LOGIN_TYPES = listOf("email")
}
