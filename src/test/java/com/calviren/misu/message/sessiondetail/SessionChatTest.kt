package com.calviren.misu.message.sessiondetail

import android.os.Looper
import com.calviren.misu.emptyControls
import com.calviren.misu.idleUntil
import com.calviren.misu.message.openMessageTab
import com.calviren.misu.message.rows
import com.calviren.misu.texts
import com.calviren.misu.await
import com.calviren.misu.signIn
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.message.binding.MessageChatItemBinding
import app.message.session.listener.SessionListListener
import app.result.Result2
import com.calviren.misu.message.R
import com.calviren.misu.message.datasource.MessageDatabase
import com.calviren.misu.message.manager.messageManager
import com.calviren.misu.message.sessiondetail.viewmodel.SessionDetailViewModel
import com.calviren.misu.profile.report.SelectReportChatFragment
import com.calviren.misu.setting.feedback.FeedbackActivity
import j.m.c.h0.session.SessionListDealtResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import server.Message
import server.StandInServer

/**
 * One-to-one chat: a text typed on the chat screen is sent, and the other user's chat pulls it in; the screen's follow
 * button follows the other user, its more menu opens the chat report, its feedback button the feedback page, and it
 * offers no coin sale to a user who sells none; opened from its message-tab row, the chat is headed with the peer's name.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SessionChatTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun textSentFromTheChatScreenReachesThePeer() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>() // App starts, pointed at the server
        val a = server.store.createUser().uid
        val b = server.store.createUser().uid
        await { MessageDatabase.instance.clearAllTables() } // earlier tests' chats stand there under the ids the server gives again
        signIn(server, a)
        val intent = Intent(context, SessionDetailActivity::class.java).putExtra("extra_to_uid", b)
        val chat = Robolectric.buildActivity(SessionDetailActivity::class.java, intent).setup()
        val screen = chat.get()
        val text = screen.findViewById<android.widget.EditText>(R.id.et_msg)
        // the send refreshes a's session list: the stored list is read (a signed in just now), then pulled; the pull's
        // answer, put in after b signed in, would hand b a's read offset
        val aList = object : SessionListListener {
            var refreshes = 0
            override fun onSessionListDealt(sessionListDealtResult: SessionListDealtResult, refresh: Boolean) { if (refresh) refreshes++ }
        }
        messageManager.addListener(aList)
        text.setText("hello")
        screen.findViewById<android.view.View>(R.id.btn_send).performClick()
        idleUntil { text.text.isEmpty() && aList.refreshes >= 2 }
        messageManager.removeListener(aList)
        assertEquals(1, server.store.conversations[server.store.sessionId(a, b)]?.size)

        val follow = screen.findViewById<View>(R.id.btn_follow)
        idleUntil { follow.visibility == View.VISIBLE } // a does not follow b
        assertEquals(listOf("Follow"), texts(follow))
        assertEquals(listOf("Follow"), texts(screen.findViewById(R.id.ll_follow_tip)))
        follow.performClick()
        idleUntil { server.store.isFollowing(a, b) && follow.visibility == View.GONE }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.iv_sell_coins).visibility) // a sells no coins
        screen.findViewById<View>(R.id.more_iv).performClick()
        val fragments = screen.supportFragmentManager
        idleUntil { fragments.findFragmentByTag("ProfileMoreActionDialog")?.view != null }
        fragments.findFragmentByTag("ProfileMoreActionDialog")!!.requireView().findViewById<View>(R.id.key_profile_report).performClick()
        idleUntil { fragments.fragments.any { it is SelectReportChatFragment } }
        assertEquals(listOf("Feedback"), texts(screen.findViewById(R.id.btn_feedback)))
        screen.findViewById<View>(R.id.btn_feedback).performClick()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
        chat.destroy() // the sender leaves the chat (its view model stops following the process-wide session list)

        signIn(server, b)
        await { messageManager.syncMessages(true) }
        val peerChat = ViewModelStore() // cleared at the end: a chat left open follows the process-wide session list in later tests
        val peer = ViewModelProvider(peerChat, ViewModelProvider.NewInstanceFactory())[SessionDetailViewModel::class.java]
        val received = await(peer.loadLocalAndNewMessages(a)).second as Result2.Success
        peerChat.clear()
        assertEquals(listOf("hello"), received.data.map { it.parseMessageBody?.content })
    }

    @Test
    fun aChatOpenedFromItsMessageRowIsHeadedWithThePeersName() {
        val peer = server.store.createUser().apply { name = "Ann" }.uid
        val me = signIn(server)
        server.store.following.getOrPut(me) { LinkedHashMap() }[peer] = server.store.now() // a stranger's chat would stand in the message box
        server.store.conversations[server.store.sessionId(me, peer)] = arrayListOf(Message(server.store.nextId(), peer, """{"type":0,"content":"hi"}""", server.store.now()))
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val list = openMessageTab(home.get())
        val row = { rows(list).firstOrNull { it.tag == peer }?.let(MessageChatItemBinding::bind) }
        idleUntil { row()?.name?.text?.toString() == "Ann" }
        row()!!.chatItem.performClick()

        val chat = Robolectric.buildActivity(SessionDetailActivity::class.java, shadowOf(home.get()).nextStartedActivity).setup()
        assertEquals("Ann", chat.get().findViewById<android.widget.TextView>(R.id.title_tv).text.toString())
        shadowOf(Looper.getMainLooper()).idle() // laid out
        assertEquals(emptyList<String>(), emptyControls(chat.get().window.decorView))
        chat.destroy()
        home.destroy() // their view models stop listening to the process-wide session list
    }
}
