/*
 * Lazily creates one shared PushService, exposed as an IntentRouter.
 */
package com.calviren.frame.push.manager

import app.push.router.IntentRouter

@get:JvmName("pushServiceValue")
val pushService: IntentRouter by lazy {
    PushService()
}

fun getPushService(): IntentRouter = pushService
