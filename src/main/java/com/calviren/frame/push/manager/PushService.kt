/*
 * Connects a push client to Firebase Cloud Messaging. start fetches the current FCM token and,
 * when it is non-empty, reports it through the push API on this class's background scope.
 * onNewToken reports refreshed tokens only while the stored config says push is enabled.
 * parseIntent builds a PushMessage from intent extras, and onPushMessage passes messages to the
 * config. init must run first, or the config and API lookups stay null.
 */
package com.calviren.frame.push.manager

import android.content.Intent
import app.log.Logger2
import app.push.PushClient
import app.push.api.PushApi
import app.push.callback.SuccessCallback
import app.push.model.PushMessage
import app.push.model.RegisterTokenRequest
import app.push.router.IntentRouter
import com.google.firebase.messaging.FirebaseMessaging
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class PushService : IntentRouter, CoroutineScope {
    /**
     * Resolved once on first use; if serviceConfig is still null then, this stays null for the
     * life of the instance even after init sets it later.
     */
    private val pushHttpService: PushApi? by lazy {
        serviceConfig?.getPushConfig()?.getService2(PushApi::class.java)
    }

    private var serviceConfig: PushClient? = null

    /**
     * SupervisorJob keeps one failed report from cancelling the scope, so later launches still
     * run, all on the single background dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.singleBgDispatcher)

    /**
     * Delegating to scope lets the bare launch calls in this class start there.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Only stores the config; push token reporting, API lookup and message handling all no-op until
     * this has been called.
     */
    override fun init(config: PushClient) {
        this.serviceConfig = config
    }

    override fun parseIntent(intent: Intent): PushMessage? {
        // The -1 default marks a missing extra. Both ids must be non-negative, so push_id 7 with
        // no msgtype returns null.
        val msgId = intent.getLongExtra("push_id", -1)
        val msgType = intent.getLongExtra("msgtype", -1)
        if (msgId < 0 || msgType < 0) return null

        val deepLink = intent.getStringExtra("deeplink")
        // Only the ids and the deep link come from the intent, and the deep link may be null.
        return PushMessage(msgId, msgType, null, null, deepLink)
    }

    override fun onNewToken(token: String) {
        // Comparing with != true also returns when config is null, before init.
        if (serviceConfig?.isPushEnabled() != true) return

        launch {
            pushHttpService?.reportDeviceToken(RegisterTokenRequest(token))
        }
    }

    override fun start() {
        fetchToken(object : SuccessCallback {
            override fun onSuccess(token: String?) {
                // A null or empty token is dropped without a report, and onError does nothing.
                if (token.isNullOrEmpty()) return

                launch {
                    pushHttpService?.reportDeviceToken(
                        RegisterTokenRequest(
                            token
                        )
                    )
                }
            }

            override fun onError() {}
        })
    }

    override fun onPushMessage(pushMessage: PushMessage) {
        serviceConfig?.handleMessage(pushMessage)
    }

    fun fetchToken(listener: SuccessCallback) {
        // Task listeners without an executor run on the main thread, so the network report is
        // moved onto the scope with launch.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Logger2.error(
                    "tag_push",
                    "Fetching FCM registration token failed",
                    task.exception
                )
                listener.onError()
                return@addOnCompleteListener
            }

            val token = task.result
            Logger2.debug("tag_push", "PushManager, getToken: $token")
            listener.onSuccess(token)
        }
    }
}
