/*
 * Routes each incoming push by app state. In the foreground it only reports an IGNORE stat. In the
 * background it reports SHOW and has PushNotifier post a notification on the event channel. Both
 * stats carry the message type and push id.
 */
package app.push2

import app.resource.ResourceUtils
import app.push.model.PushMessage
import app.push.data.PushNotificationInfo
import com.calviren.frame.util.AppUtil
import com.calviren.misu.R
import com.calviren.misu.push.PushStatEvent

object PushHandler {
    fun handlePush(pushMessage: PushMessage) {
        if (!AppUtil.isAppInBackground) {
            PushStatEvent(PushStatEvent.Action.IGNORE).apply {
                typeKey.setValue(pushMessage.messageType.toString())
                pushIdKey.setValue(pushMessage.pushId.toString())
            }.report()
        } else {
            PushStatEvent(PushStatEvent.Action.SHOW).apply {
                typeKey.setValue(pushMessage.messageType.toString())
                pushIdKey.setValue(pushMessage.pushId.toString())
            }.report()
            val info = PushNotificationInfo(pushMessage,
                ResourceUtils.getString(R.string.channel_event))
            PushNotifier.loadAvatarAndNotify(info)
        }
    }
}
