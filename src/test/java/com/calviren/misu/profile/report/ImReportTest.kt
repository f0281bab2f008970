/*
 * Builds a two-message conversation on the fake server by signing in as the sender and sending
 * through SessionDetailViewModel. It then signs in as the receiver, syncs messages and opens the
 * /im_report dialog for the sender. The test picks both listed rows, presses report and confirms
 * in the reason fragment. Finally it checks the last report body for the sender's uid, the
 * reportType 4 and each message id stored for the conversation. The recycler helper finds the
 * message list nested inside rv_choice.
 */
package com.calviren.misu.profile.report

import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.junit.Assert.assertEquals
import com.calviren.misu.emptyControls
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.RecyclerView
import app.route.Router
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.message.manager.messageManager
import com.calviren.misu.message.sessiondetail.viewmodel.SessionDetailViewModel
import com.calviren.misu.profile.R
import com.calviren.misu.signIn
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** Reporting a chat (/im_report): the reported user's messages are listed, the report button waits for a pick, and every message picked goes with the report. */
@RunWith(RobolectricTestRunner::class)
class ImReportTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    /**
     * Depth-first search that returns the view itself if it is a RecyclerView, else the first one
     * among its descendants, and null when there is none.
     */
    private fun recycler(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { recycler(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun thePickedMessagesGoWithTheReport() {
        val sender = server.store.createUser().uid
        val me = server.store.createUser().uid
        signIn(server, sender)
        // A standalone ViewModelStore owns the chat view model so that it can be cleared before
        // the user changes.
        val chatScreen = ViewModelStore()
        val chat = ViewModelProvider(chatScreen, ViewModelProvider.NewInstanceFactory())[SessionDetailViewModel::class.java]
        val answers = ArrayList<Any>()
        // Each send's answer is appended here, and waiting for answers.size == i + 1 makes the
        // second send start only after the first one was answered.
        chat.getSingleMessage().observeForever { answers.add(it) }
        listOf("buy coins cheap", "pay me first").forEachIndexed { i, text ->
            chat.sendMessage(me, 0, text, 0, null, null, null)
            idleUntil { answers.size == i + 1 }
        }
        // Clearing the store ends the sender's view model before the test signs in as the
        // receiver.
        chatScreen.clear()
        signIn(server, me)
        // The sync is awaited, so it has finished before the report dialog is opened.
        await { messageManager.syncMessages(true) }

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val pick = Router.instance.newTarget<BaseDialogFragment>("/im_report")!!
        pick.arguments = Bundle().apply { putLong("extra_uid", sender) }
        pick.show(activity.supportFragmentManager)
        val rows = { recycler(pick.requireView().findViewById(R.id.rv_choice))!! }
        idleUntil {
            // The list is measured and laid out by hand in a 1000 by 2000 frame so that it creates
            // child rows, and the wait ends only when there are exactly two rows, one per message
            // sent.
            pick.view != null && rows().run { measure(0, 0); layout(0, 0, 1000, 2000); childCount } == 2
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(pick.requireView()))
        val report = pick.requireView().findViewById<View>(R.id.btn_report)
        assertFalse(report.isEnabled) // nothing picked yet
        rows().getChildAt(0).performClick()
        rows().getChildAt(1).performClick()
        report.performClick()

        val fm = activity.supportFragmentManager
        idleUntil { fm.findFragmentByTag("SelectReportReasonFragment")?.view != null }
        fm.findFragmentByTag("SelectReportReasonFragment")!!.requireView().findViewById<View>(R.id.btn_report).performClick()
        idleUntil { server.store.reports.any { it.first == "user/reportUser" } }
        // The wait above found a user/reportUser entry, so the last report is the one just sent.
        val body = server.store.reports.last().second
        // The ids come from the server's own record of the session between me and sender, so the
        // check does not depend on how the client numbers messages.
        val ids = server.store.conversations.getValue(server.store.sessionId(me, sender)).map { it.messageId }
        // Each id is matched with escaped quotes around it, so it must appear as a quoted string
        // nested inside the body's JSON text.
        assertTrue(body, body.contains("\"reportedUid\":$sender") && body.contains("\"reportType\":4") &&
            ids.size == 2 && ids.all { body.contains("\\\"$it\\\"") }) // both picked, in chatIds
    }
}
