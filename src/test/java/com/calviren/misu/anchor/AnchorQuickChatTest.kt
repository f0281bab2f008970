/*
 * Creates a host and two fans in the server store, signs the host in, and loads each fan's profile
 * through ProfileModule. This gives the dialog the same user objects the app builds. The dialog
 * comes from the router by its path, receives the list under extra_user_info_list, and is shown in
 * a bare activity. After its controls are checked, it sends one text. The test then reads each
 * host-fan conversation in the store and expects exactly that one message body.
 */
package com.calviren.misu.anchor

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import app.message.data.MessageBody
import app.result.Result2
import app.route.Router
import com.calviren.frame.data.json.toJson
import com.calviren.misu.anchor.dialog.AnchorQuickChatDialog
import com.calviren.misu.await
import com.calviren.misu.emptyControls
import com.calviren.misu.idleUntil
import com.calviren.misu.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import profile.module.ProfileModule
import server.StandInServer

/** A host's quick chat (/anchor_quick_chat, AnchorQuickChatDialog): one text goes to each user it is opened with. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AnchorQuickChatTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aQuickChatReachesEveryUserPicked() {
        ApplicationProvider.getApplicationContext<android.content.Context>() // App starts, pointed at the server
        val host = server.store.createUser().uid
        val fans = listOf(server.store.createUser().uid, server.store.createUser().uid)
        signIn(server, host)
        // The cast fails the test if any lookup returns a failure.
        val users = fans.map { (await { ProfileModule.getUserInfoByUid(it, false) } as Result2.Success).data }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = Router.newTarget<AnchorQuickChatDialog>("/anchor_quick_chat")!!
        // Wrapped in an ArrayList, a list type bundleOf can put into the bundle; each fan in it is
        // a recipient.
        dialog.arguments = bundleOf("extra_user_info_list" to ArrayList(users))
        dialog.show(activity.supportFragmentManager)
        // Idled so the dialog's view exists and is drawn before requireView and emptyControls.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(dialog.requireView()))

        dialog.requireView().findViewById<EditText>(R.id.et_input).setText("hi there")
        dialog.requireView().findViewById<View>(R.id.btn_send).performClick()
        idleUntil { !dialog.isAdded } // sent, it closes
        // Built with the same MessageBody and toJson the app uses, so stored bodies compare as
        // plain strings.
        val body = MessageBody(0, "hi there").toJson()!!
        for (fan in fans) {
            // listOf(body) expects exactly one message per conversation; a missing conversation
            // gives null and also fails.
            assertEquals(listOf(body), server.store.conversations[server.store.sessionId(host, fan)]?.map { it.body })
        }
    }
}
