/*
 * Stands in for the account service and does nothing: each call is a no-op, sendVerifyCode fails
 * with AABModuleNotInitError, isLoggedIn reports false, and getService returns null.
 */
package app.account

import app.result.Result2
import com.calviren.frame.aab.constant.AABModuleNotInitError

class AccountModuleFallback : AccountService {

    override suspend fun sendVerifyCode(phone: String): Result2<Any> =
        Result2.Failure(AABModuleNotInitError())

    override fun addListener(listener: AccountListener) {}

    override fun clearSession() {}

    override fun refreshSession() {}

    override fun logout(report: Boolean?) {}

    override fun isLoggedIn(): Boolean = false

    override fun banAccount(reason: String?, duration: Long?) {}

    override fun updateUserToken(token: String) {}

    override fun getService(): AccountService? {
        return null
    }
}
