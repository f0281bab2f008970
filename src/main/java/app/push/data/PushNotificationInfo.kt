/*
 * Copies a PushMessage's fields once, at construction, into properties that only this class can
 * reassign, and pairs them with a notification channel id.
 */
package app.push.data

import app.push.model.PushMessage

class PushNotificationInfo(
    pushMessage: PushMessage,
    val channelId: String
) {

    var messageId = pushMessage.pushId
        private set

    var title = pushMessage.pushTitle
        private set

    var timestamp = pushMessage.messageType
        private set

    var linkUrl = pushMessage.deeplink
        private set

    var content = pushMessage.pushContent
        private set

    var extras = pushMessage.paramMap
        private set

    /**
     * Read from extras on every access rather than stored, so it is null whenever extras is null.
     */
    val largeIconUrl
        get() = extras?.get("large_icon_url")
}
