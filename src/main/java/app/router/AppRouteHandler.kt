/*
 * Navigator delegate with fixed route paths, enabled only for a logged-in account and visible only
 * when AppUtil.getRunningCount() is two or more. fillIntent reports a push click event for intents
 * that carry a push message. resolveUri answers through the share manager's callback, not on
 * return.
 */
package app.router

import android.content.Intent
import android.net.Uri
import app.account.AccountModule
import app.router.navigator.NavigatorDelegate
import app.share.UriCallback
import com.calviren.frame.push.manager.getPushService
import com.calviren.frame.share.shareManager
import com.calviren.frame.util.AppUtil
import com.calviren.misu.push.PushStatEvent
import java.net.URLDecoder

class AppRouteHandler : NavigatorDelegate {

    override val title: String
        get() = "/room"

    override val subtitle: String
        get() = "/login"

    override val url: String
        get() = "/main"

    override val isEnabled: Boolean
        get() = AccountModule.instance.isLoggedIn()

    override val isVisible: Boolean
        get() = AppUtil.getRunningCount() >= 2

    override fun fillIntent(intent: Intent) {
        // Intents without a parsable push message stop here, so no click event is sent for them.
        val pushMessage = getPushService().parseIntent(intent) ?: return
        val event = PushStatEvent(PushStatEvent.Action.CLICK)
        event.pushIdKey.setValue(pushMessage.pushId.toString())
        event.typeKey.setValue(pushMessage.messageType.toString())
        event.report()
    }

    override fun resolveUri(intent: Intent, callback: (Uri?) -> Unit) {
        shareManager.setShareCallback(intent, object : UriCallback {
            override fun onResult(uri: Uri?) {
                val scheme = uri?.scheme ?: ""
                val host = uri?.host ?: ""
                // The scheme test is a prefix match, so both http and https pass, while the host
                // must match exactly; a link parameter of a%2Fb decodes to a/b before parsing.
                val resolvedUri = if (scheme.startsWith("http") && host == "share.example") {
                    // When the link parameter is missing, this yields null rather than the
                    // original share uri. A value that does not decode, such as a stray percent
                    // sign, is taken as it is.
                    uri?.getQueryParameter("link")?.let {
                        Uri.parse(runCatching { URLDecoder.decode(it, "UTF-8") }.getOrDefault(it))
                    }
                } else {
                    // Any other uri, or a null one, falls back to the intent's data, not to the
                    // uri the callback received.
                    intent.data
                }
                callback(resolvedUri)
            }
        })
    }
}
