/*
 * Holds one LoginManager, created lazily on first access and returned by getLoginManager().
 */
package com.calviren.misu.account.login.manager

@get:JvmName("loginManagerLazy")
val loginManager: com.calviren.misu.account.login.manager.LoginManager by kotlin.lazy { com.calviren.misu.account.login.manager.LoginManager() }

fun getLoginManager(): com.calviren.misu.account.login.manager.LoginManager {
    return com.calviren.misu.account.login.manager.loginManager
}
