/*
 * Plugs the app into the push client: push is enabled only while a user is logged in. Each message
 * goes to PushHandler and is then logged. The app's network service serves as the push config.
 */
package app.push2

import app.account.AccountModule
import app.log.Logger2
import app.network2.NetworkManager2
import app.push.PushClient
import app.push.model.PushMessage
import com.calviren.misu.App

class PushServiceConfig : PushClient {
    override fun isPushEnabled(): Boolean {
        return AccountModule.instance.isLoggedIn()
    }

    override fun handleMessage(pushMessage: PushMessage) {
        PushHandler.handlePush(pushMessage)
        Logger2.d("tag_push", "PushServiceConfig, onReceivedPushMessage:$pushMessage")
    }

    override fun getPushConfig(): NetworkManager2 {
        return App.instance.networkService
    }
}
