package com.calviren.misu.account.login.manager

@kotlin.jvm.JvmField
val loginManager: kotlin.Lazy<com.calviren.misu.account.login.manager.LoginManager> = kotlin.lazy { com.calviren.misu.account.login.manager.LoginManager() }

/**
 * Every call returns the same LoginManager, created lazily on first access.
 */
fun getLoginManager(): app.account.presenter.LoginPresenter {
    return com.calviren.misu.account.login.manager.loginManager.getValue()
}
