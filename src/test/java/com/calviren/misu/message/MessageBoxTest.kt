package com.calviren.misu.message

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.message.binding.MessageBoxItemBinding
import app.result.Result2
import app.message.viewmodel.MessageViewModelFactory
import com.calviren.misu.R
import com.calviren.misu.emptyControls
import com.calviren.misu.idleUntil
import com.calviren.misu.await
import com.calviren.misu.signIn
import com.calviren.misu.message.manager.messageManager
import com.calviren.misu.message.sessiondetail.viewmodel.SessionDetailViewModel
import com.calviren.misu.message.viewmodel.MessageViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import server.StandInServer

/** The message box (/message_box): a chat from a user one is not related to waits there, behind the box's row in the message tab, until the row's delete clears the box. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class MessageBoxTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aStrangersChatWaitsInTheBoxUntilCleared() {
        ApplicationProvider.getApplicationContext<android.app.Application>() // App starts, pointed at the server
        val stranger = server.store.createUser().uid
        val me = server.store.createUser().uid
        val sessionId = server.store.sessionId(stranger, me)
        signIn(server, stranger)
        val chatScreen = ViewModelStore()
        val chat = ViewModelProvider(chatScreen, ViewModelProvider.NewInstanceFactory())[SessionDetailViewModel::class.java]
        chat.sendMessage(me, 0, "hi", 0, null, null, null)
        val sent = await(chat.getSingleMessage()) // sent, and stored on this side too
        assertTrue("$sent", sent is Result2.Success)
        chatScreen.clear() // the stranger leaves the chat before signing out

        signIn(server, me)
        await { messageManager.syncMessages(true) } // the manager keeps one user's sessions per process
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val list = openMessageTab(home.get())
        val boxRow = { rows(list).firstOrNull { it.findViewById<View>(R.id.tv_unread_msg) != null }?.let(MessageBoxItemBinding::bind) }
        idleUntil { boxRow()?.msgNum?.text?.toString() == "1" } // the stranger's message, unread
        boxRow()!!.chatItemLayout.performClick()
        val opened = shadowOf(home.get()).nextStartedActivity
        val box = Robolectric.buildActivity(MessageBoxActivity::class.java, opened).setup()
        val model = ViewModelProvider(box.get(), MessageViewModelFactory())[MessageViewModel::class.java]
        idleUntil { model.dialogState.value?.boxSessions?.any { it.sessionId == sessionId } == true }
        shadowOf(Looper.getMainLooper()).idle() // laid out
        assertEquals(emptyList<String>(), emptyControls(box.get().window.decorView))
        box.destroy()

        boxRow()!!.deleteButton.performClick()
        idleUntil { boxRow() == null }
        assertTrue(sessionId in server.store.removedSessions.getValue(me))
        home.destroy() // its view models stop listening to the process-wide session list
    }

}
