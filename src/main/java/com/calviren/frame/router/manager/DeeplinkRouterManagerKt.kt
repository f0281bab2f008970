/*
 * Exposes one DelegatingNavigator, created lazily on first access, as a shared Navigator reachable
 * through a property or a plain getter.
 */
package com.calviren.frame.router.manager

import app.router.navigator.DelegatingNavigator
import app.router.navigator.Navigator

@get:JvmName("deeplinkRouterManagerValue")
val deeplinkRouterManager : Navigator
    get() = deeplinkRouterManagerLazy.value

private val deeplinkRouterManagerLazy : Lazy<Navigator> = lazy {
    DelegatingNavigator()
}

fun getDeeplinkRouterManager(): Navigator = deeplinkRouterManager
