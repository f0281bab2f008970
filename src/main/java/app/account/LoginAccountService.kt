/*
 * Carries out the account service for real. Each call goes to the login manager, except
 * banAccount, which goes to the ban manager. logout first reports a logout statistic, and
 * getService returns the instance itself.
 */
package app.account

import app.result.Result2
import com.calviren.misu.account.ban.BanManager
import com.calviren.misu.account.ban.getBanManager
import com.calviren.misu.account.login.manager.getLoginManager
import com.calviren.misu.account.stat.AccountLogoutStatEvent
import profile.module.ProfileModule

class LoginAccountService : AccountService {

    init {
        (getBanManager() as BanManager).listen() // the server's ban pushes are heard from the start
    }

    override fun addListener(listener: AccountListener) {
        getLoginManager().addListener(listener)
    }

    override suspend fun sendVerifyCode(phone: String): Result2<Any> =
        getLoginManager().sendVerifyCode(phone)

    override fun clearSession() {
        getLoginManager().clearSession()
    }

    override fun refreshSession() {
        getLoginManager().refreshSession()
    }

    override fun logout(report: Boolean?) {
        // Reports a user-initiated logout event tagged with the cached uid before the login
        // manager performs the logout.
        AccountLogoutStatEvent(AccountLogoutStatEvent.Action.INITIATIVE).apply {
            opUidStat.set(ProfileModule.getCachedUid())
        }.report()
        getLoginManager().logout(report)
    }

    override fun isLoggedIn(): Boolean = getLoginManager().isLoggedIn()

    /**
     * Reason and duration are passed through unchanged, nulls included; no conversion or
     * formatting happens here.
     */
    override fun banAccount(reason: String?, duration: Long?) {
        getBanManager().onBanned(reason, duration)
    }

    override fun updateUserToken(token: String) {
        getLoginManager().updateUserToken(token)
    }

    /**
     * Returning itself means callers that reach through getService() end up on this same object.
     */
    override fun getService(): AccountService {
        return this
    }
}
