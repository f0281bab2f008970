/*
 * Reaches /search from the home screen through the Router, and catches the intent it starts. From
 * that intent it builds SearchActivity, searches by another user's short id, and waits for the
 * results list to hold exactly that user.
 */
package com.calviren.misu.search

import android.os.Looper
import com.calviren.misu.emptyControls
import org.junit.Assert.assertEquals
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.route.Router
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.misu.idleUntil
import com.calviren.misu.profile.data.UserInfo
import com.calviren.misu.room.homeScreen
import com.calviren.misu.signIn
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** /search: the short id typed in the search screen finds that user. */
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aShortIdFindsItsUser() {
        signIn(server)
        val other = server.store.createUser()
        val home = homeScreen()
        Router.instance.buildRequest(home, "/search").navigate()
        var next: Intent? = null
        // Robolectric's nextStartedActivity removes the intent it returns, so the also keeps the
        // first non-null one.
        idleUntil { shadowOf(home).nextStartedActivity?.also { next = it } != null }
        val screen = Robolectric.buildActivity(SearchActivity::class.java, next).setup().get()

        // The short id is typed as its decimal text.
        screen.findViewById<EditText>(R.id.et_search).setText("${other.sid}")
        screen.findViewById<View>(R.id.btn_search).performClick()
        @Suppress("UNCHECKED_CAST")
        val users = screen.findViewById<RecyclerView>(R.id.user_list).adapter as MultiTypeListAdapter<UserInfo>
        // Compares the whole list of uids, so an extra or a missing user keeps the wait going.
        idleUntil { users.currentItems().map { it.uid } == listOf(other.uid) }
        // Lets pending main-thread work settle, so the control check sees the finished screen.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(screen.window.decorView))
    }
}
