/*
 * Seeds a mutual follow between the signed-in user and a friend, then shows the contact picker
 * from the router over a bare activity. The test finds the picker's friends list and waits until
 * that list shows exactly the friend's name. It taps the row and checks that the chat screen is
 * started for that friend.
 */
package com.calviren.misu.message

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.message.binding.RecyclerRefreshBinding
import app.route.Router
import com.calviren.misu.idleUntil
import com.calviren.misu.message.R
import com.calviren.misu.message.sessiondetail.SessionDetailActivity
import com.calviren.misu.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The contact picker (/send/message): its friends tab lists the users one follows back, and a tap opens the chat. */
@RunWith(RobolectricTestRunner::class)
class SendMessageTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aFriendPickedOpensTheChatWithThem() {
        val friend = server.store.createUser().uid
        val me = signIn(server)
        val store = server.store
        // Follows are recorded in both directions; the friends tab lists users one follows back.
        store.following.getOrPut(me) { LinkedHashMap() }[friend] = store.now()
        store.following.getOrPut(friend) { LinkedHashMap() }[me] = store.now()

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val picker = Router.newTarget<SendMessageFragment>("/send/message")!!
        // show only queues the fragment transaction, so the looper is idled next to attach the
        // picker.
        picker.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        // Among the picker's child fragments, the friends list is the one whose type is 1. The
        // lambda searches again on each call because the page is created later.
        val friends = { picker.childFragmentManager.fragments.filterIsInstance<SendMessageListFragment>().firstOrNull { it.type == 1 } }
        idleUntil { friends()?.view != null }
        val list: RecyclerView = RecyclerRefreshBinding.bind(friends()!!.requireView()).recyclerView
        // measure(0, 0) passes unspecified specs, and the fixed 1000×2000 layout makes the
        // RecyclerView create its rows. Rows without a tv_name are skipped by mapNotNull.
        val names = {
            list.measure(0, 0)
            list.layout(0, 0, 1000, 2000)
            (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_name)?.text?.toString() }
        }
        // The list must hold exactly one name, the friend's, with no other users.
        idleUntil { names() == listOf(store.users.getValue(friend).name) }

        list.getChildAt(0).performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SessionDetailActivity::class.java.name, started.component?.className)
        // The extra must equal the friend's uid as stored in the server store.
        assertEquals(friend, started.getSerializableExtra("extra_to_uid"))
    }
}
