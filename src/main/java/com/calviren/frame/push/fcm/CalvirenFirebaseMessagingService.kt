/*
 * Receives Firebase Cloud Messaging callbacks, logs them, and passes them to pushService. Incoming
 * data payloads are turned into a PushMessage, and refreshed registration tokens are forwarded
 * unchanged.
 */
package com.calviren.frame.push.fcm

import app.log.Logger2
import app.push.model.PushMessage
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.calviren.frame.push.manager.pushService

/**
 * FCM推送接收Service
 */
class CalvirenFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Logger2.d(
            "tag_push",
            "onMessageReceived" + "," + "data:" + remoteMessage.data + "," + "messageId:" + remoteMessage.messageId + "messageType" +
                    ":" + remoteMessage.messageType
        )
        //接收消息
        val data = remoteMessage.data
        // A missing or non-numeric push_id or msgtype becomes -1. Title, message and deeplink stay
        // null when absent, and the whole data map is kept as paramMap for other keys.
        val pushMessage =
            PushMessage(
                pushId = data["push_id"]?.toLongOrNull() ?: -1L,
                messageType = data["msgtype"]?.toLongOrNull() ?: -1L,
                pushTitle = data["title"],
                pushContent = data["message"],
                deeplink = data["deeplink"],
                paramMap = data
            )
        pushService.onPushMessage(pushMessage)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logger2.d("tag_push", "onNewToken:$token")
        pushService.onNewToken(token)
    }
}
