/*
 * Holds one lazily created BanManager, typed as AccountCallback, which getBanManager returns.
 */
package com.calviren.misu.account.ban

import app.account.callback.AccountCallback

@get:JvmName("banManagerLazy")
val banManager: AccountCallback by lazy { BanManager() }

fun getBanManager(): AccountCallback = banManager
