/*
 * Seeds the server with a block of Lina by me, then opens BlackListActivity and waits for the
 * single row to show her name. Tapping the row's remove view must empty both the server's list and
 * the screen's adapter.
 */
package com.calviren.misu.setting.blacklist

import android.os.Looper
import com.calviren.misu.emptyControls
import com.calviren.misu.idleUntil
import androidx.recyclerview.widget.RecyclerView
import app.setting.binding.BlackListItemBinding
import app.setting.blacklist.data.BlackListItem
import com.drakeet.multitype.MultiTypeAdapter
import com.calviren.misu.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** /blacklist: the users I blocked, and taking one off the list. */
@RunWith(RobolectricTestRunner::class)
class BlackListTest {
    private val server = StandInServer().start().pointApp()
    /**
     * The users are created as the test instance is built, after the server field above is set up.
     */
    private val me = server.store.createUser()
    private val other = server.store.createUser().apply { name = "Lina" }

    @After
    fun stop() = server.shutdown()

    @Test
    fun aBlockedUserIsListedAndCanBeUnblocked() {
        signIn(server, me.uid)
        // The list is keyed by uid and maps each blocked user to when the block happened.
        server.store.blacklists[me.uid] = linkedMapOf(other.uid to server.store.now())

        val activity = Robolectric.buildActivity(BlackListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(com.calviren.misu.setting.R.id.rv_blacklist)
        // Waits for exactly one row, and for its remove view, before binding the row.
        idleUntil { list.childCount == 1 && list.getChildAt(0).findViewById<android.view.View>(com.calviren.misu.setting.R.id.iv_remove) != null }
        val row = BlackListItemBinding.bind(list.getChildAt(0))
        assertEquals("Lina", row.tvName.text.toString())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(activity.window.decorView)) // the black list: every control shows

        row.removeIv.performClick()
        // Both conditions are needed: the server's list is empty, and no BlackListItem is left in
        // the adapter.
        idleUntil { server.store.blacklists[me.uid].orEmpty().isEmpty() && (list.adapter as MultiTypeAdapter).items.none { it is BlackListItem } }
    }
}
