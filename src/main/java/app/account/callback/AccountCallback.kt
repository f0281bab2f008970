/*
 * Callbacks for logout, login failure, bans and banned-account tips.
 */
package app.account.callback

interface AccountCallback {

    fun onLogout()

    fun onLoginFailed(message: String) {}

    fun onBanned(reason: String?, duration: Long?)

    fun showBannerAccountTip(tipContent: String?)
}
