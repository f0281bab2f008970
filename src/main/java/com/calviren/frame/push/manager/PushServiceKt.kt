package com.calviren.frame.push.manager

import app.push.router.IntentRouter

/**
 * Single process-wide instance, created on first access.
 */
val pushService: IntentRouter by lazy {
    PushService()
}
