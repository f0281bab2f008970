/*
 * Lazily builds one WelnoNiaManager, reachable through the property or the getter.
 */
package com.calviren.misu.welnonia.manager

import app.welnonia.store.WelnoNiaStore

@get:JvmName("welnoNiaManagerValue")
val welnoNiaManager: WelnoNiaStore by lazy {
    WelnoNiaManager()
}

fun getWelnoNiaManager(): WelnoNiaStore = welnoNiaManager
