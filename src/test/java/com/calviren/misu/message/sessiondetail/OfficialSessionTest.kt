package com.calviren.misu.message.sessiondetail

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.message.binding.TopEntryItemBinding
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.image.preview.ImagePreviewActivity
import com.calviren.misu.message.R
import com.calviren.misu.message.datasource.MessageDatabase
import com.calviren.misu.message.openMessageTab
import com.calviren.misu.message.rows
import com.calviren.misu.signIn
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.Message
import server.StandInServer

/** The official session: the message tab's notification entry opens it (not the misu session beside it); an agency invitation is answered from its card, which stays answered when the chat is opened again; a picture opens the preview. */
@RunWith(RobolectricTestRunner::class)
class OfficialSessionTest {
    private val server = StandInServer().start().pointApp()
    private val screens = ArrayList<ActivityController<*>>()
    private lateinit var home: AppCompatActivity
    private lateinit var sessions: RecyclerView // its message tab's list

    @After
    fun stop() {
        screens.forEach { it.destroy() } // their view models stop listening to the process-wide session list
        server.shutdown()
    }

    /** The message tab's notification entry. */
    private fun notifications() = rows(sessions).firstOrNull { it.findViewById<View>(R.id.cl_message_notification) != null }?.let(TopEntryItemBinding::bind)

    /** Signs [me] in with [bodies] in the official session (two hours apart, the last now) and a misu message, opens it from the message tab and returns a lookup of a row's view. */
    private fun openOfficialChat(me: Long, vararg bodies: String): Pair<SessionDetailActivity, (Int) -> View?> {
        server.store.officialMessages[me] = bodies.mapIndexedTo(ArrayList()) { i, body ->
            Message(server.store.nextId(), 0, body, server.store.now() - (bodies.size - 1 - i) * 2 * 3600_000L)
        }
        server.store.misuMessages[me] = arrayListOf(Message(server.store.nextId(), 0, """{"type":0,"content":"welcome"}""", server.store.now()))
        await { MessageDatabase.instance.clearAllTables() } // earlier tests' chats stand there under the ids the server gives again
        signIn(server, me)
        home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { screens.add(it) }.get()
        sessions = openMessageTab(home)
        idleUntil { notifications()?.tvMsgNumNotifications?.text?.toString() == "${bodies.size}" } // its messages, unread
        return openFromTab(me)
    }

    /** Taps the message tab's notification entry; returns the chat it opens and a lookup of a row's view there. */
    private fun openFromTab(me: Long): Pair<SessionDetailActivity, (Int) -> View?> {
        val label = notifications()!!.tvMessageNotification.text.toString()
        notifications()!!.clMessageNotification.performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(SessionDetailActivity::class.java.name, intent.component?.className)
        assertEquals(me, intent.getLongExtra("extra_to_uid", 0)) // the official session's other user is the user
        val screen = Robolectric.buildActivity(SessionDetailActivity::class.java, intent).setup().also { screens.add(it) }.get()
        assertTrue(label.isNotBlank())
        assertEquals(label, screen.findViewById<TextView>(R.id.title_tv).text.toString()) // headed by the entry's label, as a row's name heads its chat
        val list = screen.findViewById<RecyclerView>(R.id.rv_message_list)
        return screen to { id -> rows(list).firstNotNullOfOrNull { it.findViewById(id) } }
    }

    private fun agencyInvitation(me: Long): Pair<SessionDetailActivity, (Int) -> View?> {
        val club = server.store.nextId()
        server.store.clubs[club] = server.store.createUser().uid to "Stars"
        return openOfficialChat(me, """{"type":0,"title":"Stars","content":"Join us","invitationType":1,"invitationId":$club}""")
    }

    /** Once the chat has stored its answered card, closes the chat and opens it again from the message tab; returns a lookup of a row's view there. */
    private fun reopen(me: Long): (Int) -> View? {
        val stored = { MessageDatabase.instance.messageDao.listLatest("official_im", 20).single().msgBody } // the server's id of the session
        await { withTimeout(15_000) { while ("\"invitationStatus\":1" !in stored()) delay(10) } }
        screens.removeAt(screens.lastIndex).destroy()
        return openFromTab(me).second
    }

    @Test
    fun anAgencyInvitationAcceptedJoinsTheAgency() {
        val me = server.store.createUser().uid
        val (_, row) = agencyInvitation(me)
        idleUntil { row(R.id.btn_accept) != null }
        row(R.id.btn_accept)!!.performClick()
        idleUntil { server.store.clubMembers[me] != null && row(R.id.btn_accept)?.isEnabled == false } // the card shows it answered
        assertEquals(server.store.clubs.keys.single(), server.store.clubMembers[me]?.first)

        val again = reopen(me) // the card stays answered
        idleUntil { again(R.id.btn_accept) != null }
        assertFalse(again(R.id.btn_accept)!!.isEnabled)
        assertFalse(again(R.id.btn_reject)!!.isEnabled)
    }

    @Test
    fun aDeclinedInvitationAnswersItWithoutJoining() {
        val me = server.store.createUser().uid
        val (_, row) = agencyInvitation(me)
        idleUntil { row(R.id.btn_reject) != null }
        row(R.id.btn_reject)!!.performClick()
        idleUntil { "\"invitationStatus\":1" in server.store.officialMessages.getValue(me).single().body }
        assertNull(server.store.clubMembers[me])

        val again = reopen(me) // the card stays answered
        idleUntil { again(R.id.btn_reject) != null }
        assertFalse(again(R.id.btn_accept)!!.isEnabled)
        assertFalse(again(R.id.btn_reject)!!.isEnabled)
    }

    @Test
    fun aMessageHoursAfterTheOneBeforeItShowsItsTime() {
        val me = server.store.createUser().uid
        val (screen, row) = openOfficialChat(me, """{"type":0,"title":"News","content":"read on"}""",
            """{"type":0,"imageUrl":"http://${server.address}/picture.png"}""", """{"type":0,"title":"Stars","content":"Join us","invitationType":1}""")
        idleUntil { row(R.id.btn_accept) != null }
        val list = screen.findViewById<RecyclerView>(R.id.rv_message_list)
        // a card, a picture and an invitation, each two hours after the one before
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE), rows(list).map { it.findViewById<View>(R.id.tv_time_line).visibility })
    }

    @Test
    fun aPictureOpensThePreview() {
        val me = server.store.createUser().uid
        val picture = "http://${server.address}/picture.png"
        val (screen, row) = openOfficialChat(me, """{"type":0,"imageUrl":"$picture"}""")
        idleUntil { row(R.id.iv_image) != null }
        row(R.id.iv_image)!!.performClick()
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(ImagePreviewActivity::class.java.name, intent.component?.className)
        assertEquals(arrayListOf(picture), intent.getStringArrayListExtra("key_image_uri_list"))
    }
}
