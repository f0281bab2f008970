/*
 * Signs in with signInConnected and creates the message list's view model in its own
 * ViewModelStore. A second user then sends a message through the server's HTTP send endpoint with
 * that user's token. The test passes once the session between the two shows up in the model's
 * boxSessions. The store is cleared at the end so the model is released before the server shuts
 * down.
 */
package com.calviren.misu.message

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.message.viewmodel.MessageViewModelFactory
import com.calviren.misu.idleUntil
import com.calviren.misu.message.viewmodel.MessageViewModel
import com.calviren.misu.signInConnected
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** New-message pushes: a message sent to the user while the message list is up reaches it over the socket. */
@RunWith(RobolectricTestRunner::class)
class NewMessagePushTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aMessageSentToTheUserIsPushedIntoTheList() {
        val peer = server.store.createUser().uid
        val me = signInConnected(server)
        // The store stands in for the tab's lifetime; clearing it at the end disposes of the
        // model.
        val tab = ViewModelStore()
        val model = ViewModelProvider(tab, MessageViewModelFactory())[MessageViewModel::class.java]

        // the peer sends from its own phone
        val body = """{"peerUid":$me,"message":"{\"type\":0,\"content\":\"hi\"}","sessionReadOffsetMessageId":0}"""
        // The `message` field is itself a JSON string, so its quotes are escaped inside the body.
        // execute blocks until the server answers, and close releases the response.
        OkHttpClient().newCall(
            Request.Builder().url("http://${server.address}/api/im/session/send_msg")
                .header("token", server.store.openSession(peer).token)
                .post(body.toRequestBody("application/json".toMediaType())).build()
        ).execute().close()

        // The same sessionId helper gives the id the model is expected to list.
        val sessionId = server.store.sessionId(peer, me)
        idleUntil { model.dialogState.value?.boxSessions?.any { it.sessionId == sessionId } == true }
        tab.clear()
    }
}
