package com.calviren.misu.message

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.message.binding.MessageActivityBinding
import app.message.binding.MessageChatItemBinding
import app.route.Router
import com.calviren.misu.idleUntil
import com.calviren.misu.signIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.Message
import server.StandInServer

/** The message tab (/home_message): a chat deleted from its row leaves the list, here and on the server. */
@RunWith(RobolectricTestRunner::class)
class MessageTabTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aChatDeletedFromItsRowLeavesTheTab() {
        val friend = server.store.createUser().uid
        val me = signIn(server)
        val store = server.store
        store.following.getOrPut(me) { LinkedHashMap() }[friend] = store.now()
        val sessionId = store.sessionId(me, friend)
        store.conversations[sessionId] = arrayListOf(Message(store.nextId(), friend, """{"type":0,"content":"hi"}""", store.now()))

        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = screen.get()
        val tab = Router.newTarget<Fragment>("/home_message")!!
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val list: RecyclerView = MessageActivityBinding.bind(tab.requireView()).chatList
        val rows = {
            list.measure(0, 0)
            list.layout(0, 0, 1000, 2000)
            (0 until list.childCount).mapNotNull { list.getChildAt(it).takeIf { row -> row.tag == friend } }
        }
        idleUntil { rows().isNotEmpty() }

        MessageChatItemBinding.bind(rows().single()).deleteButton.performClick()

        idleUntil { rows().isEmpty() }
        assertTrue(sessionId in store.removedSessions.getValue(me))
        screen.destroy() // its view model stops listening to the process-wide session list
    }
}
