/*
 * Exposes account operations through one shared instance that forwards each call to whatever
 * getService() currently returns, with AccountModuleFallback supplied by createService. Most calls
 * run requestInstall() before forwarding. addListener and isLoggedIn skip that step and answer
 * from the current service as it stands.
 */
package app.account

import app.result.Result2
import com.calviren.frame.aab.BaseDynamicModule

class AccountModule :
    BaseDynamicModule<AccountService>(AccountService::class),
    AccountService {

    companion object {

        @JvmField
        val instance = AccountModule()
    }

    override fun getModuleName(): String = "account"

    /**
     * No requestInstall here, so if the fallback is the current service, its empty addListener
     * drops the listener.
     */
    override fun addListener(listener: AccountListener) {
        getService().addListener(listener)
    }

    override suspend fun sendVerifyCode(phone: String): Result2<Any> {
        requestInstall()
        return getService().sendVerifyCode(phone)
    }

    override fun clearSession() {
        requestInstall()
        getService().clearSession()
    }

    override fun refreshSession() {
        requestInstall()
        getService().refreshSession()
    }

    override fun logout(report: Boolean?) {
        requestInstall()
        getService().logout(report)
    }

    /**
     * Does not request the module, so while the fallback is the current service this returns
     * false.
     */
    override fun isLoggedIn(): Boolean = getService().isLoggedIn()

    override fun banAccount(reason: String?, duration: Long?) {
        requestInstall()
        getService().banAccount(reason, duration)
    }

    override fun updateUserToken(token: String) {
        requestInstall()
        getService().updateUserToken(token)
    }

    /**
     * The service until the module's own is loaded.
     */
    override fun createService(): AccountService = AccountModuleFallback()
}
