package com.calviren.misu.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.calviren.frame.push.fcm.CalvirenFirebaseMessagingService
import com.calviren.frame.router.RouterDeepLinkActivity
import com.calviren.frame.util.AppUtil
import com.calviren.misu.idleUntil
import com.calviren.misu.signIn
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** Firebase's messaging service: a new token goes to the server for the signed-in user; a message is notified. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aNewTokenIsUploadedForTheSignedInUser() {
        val uid = signIn(server)
        // The upload does not finish inside onNewToken, so the next line polls the store until the
        // token appears.
        Robolectric.setupService(CalvirenFirebaseMessagingService::class.java).onNewToken("fcm-token-1")
        idleUntil { server.store.deviceTokens[uid] == "fcm-token-1" }
    }

    @Test
    fun aMessageInTheBackgroundIsNotifiedAndItsClickOpensItsLink() {
        signIn(server)
        AppUtil.isAppInBackground = true // no screen of the app is on view (earlier tests' activities stay started)
        // A data-only message: every field, the ids included, is a string.
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com").setData(
            mapOf("push_id" to "7", "msgtype" to "3", "title" to "Party", "message" to "starts now",
                "deeplink" to "calviren://misu/party/party_square")
        ).build()
        Robolectric.setupService(CalvirenFirebaseMessagingService::class.java).onMessageReceived(message)

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var shown: Notification? = null
        idleUntil {
            // Other notifications may already be posted, so only one with a content intent and
            // this text counts. It is captured inside the poll so the match survives the loop.
            shown = shadowOf(manager).allNotifications.firstOrNull { it.contentIntent != null && it.extras.getString(Notification.EXTRA_TEXT) == "starts now" }
            shown != null
        }
        // savedIntent is the Intent the notification's PendingIntent wraps, which is what a tap
        // would start.
        val click = shadowOf(shown!!.contentIntent).savedIntent
        assertEquals(RouterDeepLinkActivity::class.java.name, click.component?.className)
        assertEquals("calviren://misu/party/party_square", click.dataString)
    }
}
