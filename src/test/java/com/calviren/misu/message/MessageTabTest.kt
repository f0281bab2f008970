package com.calviren.misu.message

import android.app.NotificationManager
import androidx.appcompat.app.AppCompatActivity
import android.view.View
import app.message.binding.MessageChatItemBinding
import app.message.binding.TopEntryItemBinding
import com.calviren.misu.message.R
import com.calviren.misu.message.datasource.MessageDatabase
import com.calviren.misu.await
import com.calviren.misu.emptyControls
import com.calviren.misu.idleUntil
import com.calviren.misu.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.Message
import server.StandInServer

/** The home's message tab (/home_message): the misu entry counts the misu team's messages; a chat deleted from its row leaves the list, here and on the server. */
@RunWith(RobolectricTestRunner::class)
class MessageTabTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aChatDeletedFromItsRowLeavesTheTab() {
        val friend = server.store.createUser().uid
        await { MessageDatabase.instance.clearAllTables() } // earlier tests' chats stand there under the ids the server gives again
        val me = signIn(server)
        val store = server.store
        store.following.getOrPut(me) { LinkedHashMap() }[friend] = store.now()
        val sessionId = store.sessionId(me, friend)
        store.conversations[sessionId] = arrayListOf(Message(store.nextId(), friend, """{"type":0,"content":"hi"}""", store.now()))
        store.misuMessages[me] = arrayListOf(Message(store.nextId(), 0, """{"type":0,"content":"welcome"}""", store.now()))

        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        shadowOf(screen.get().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false) // the tab's bar asks to turn them on
        val list = openMessageTab(screen.get())
        val rows = { rows(list).filter { it.tag == friend } }
        idleUntil { rows().isNotEmpty() }
        // the chat is stored for the next start, which reads the list from the database first
        val stored = { await { MessageDatabase.instance.eventDao.listSessions(me) }.map { it.sessionId } }
        idleUntil { sessionId in stored() }
        val entries = { rows(list).firstOrNull { it.findViewById<View>(R.id.cl_misu) != null }?.let(TopEntryItemBinding::bind) }
        idleUntil { entries()?.tvMsgNumMisu?.text?.toString() == "1" } // the misu session, unread
        assertEquals(emptyList<String>(), emptyControls(list.parent as View))

        MessageChatItemBinding.bind(rows().single()).deleteButton.performClick()

        idleUntil { rows().isEmpty() }
        assertTrue(sessionId in store.removedSessions.getValue(me))
        assertTrue(sessionId !in stored())
        screen.destroy() // its view model stops listening to the process-wide session list
    }
}
