package com.calviren.misu.follow

import com.calviren.misu.emptyControls
import com.calviren.misu.idleUntil
import com.calviren.misu.await
import com.calviren.misu.signIn
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.follow.FollowModule
import app.result.Result2
import com.calviren.misu.follow.data.FollowOpFrom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** Follow and unfollow, and the following and fans lists of /relationship, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class RelationshipTest {
    private val server = StandInServer().start().pointApp()
    /**
     * Property initialisers run in order, so the server exists before these users are created and
     * before the init block signs in.
     */
    private val me = server.store.createUser().apply { name = "me" }
    private val other = server.store.createUser().apply { name = "Lina" }

    init {
        signIn(server, me.uid)
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun aFollowedUserShowsInTheFollowingListUntilUnfollowed() {
        val activity = Robolectric.buildActivity(RelationshipActivity::class.java,
            Intent().putExtra("key_index", 1)).setup().get()
        // The activity is passed in only so FollowModule can supply its follow view model; the
        // test then works through that view model.
        val follow = FollowModule.getFollowViewModel(activity)!!
        assertTrue(await(follow.followUser(other.uid, FollowOpFrom.FOLLOWING_PAGE)) is Result2.Success)
        assertTrue(server.store.isFollowing(me.uid, other.uid))

        follow.loadFollowings(null)
        // single() also fails if more than one user is listed; the list's uids are strings, hence
        // toString on the stored uid.
        assertEquals(other.uid.toString(), (await(follow.followings) as Result2.Success).data.single().uid)

        assertTrue(await(follow.unfollowFrom(other.uid, FollowOpFrom.FOLLOWING_PAGE)) is Result2.Success)
        // Checked on the server's store rather than on the view model's list.
        assertEquals(false, server.store.isFollowing(me.uid, other.uid))
    }

    @Test
    fun theFansPageListsWhoFollowsMe() {
        // Writes the follow straight into the store, keyed by the follower, with the store's
        // current time.
        server.store.following[other.uid] = linkedMapOf(me.uid to server.store.now())
        val activity = Robolectric.buildActivity(RelationshipActivity::class.java).setup().get()
        idleUntil { "Lina" in texts(activity.window.decorView) }
        assertEquals(emptyList<String>(), emptyControls(activity.window.decorView))
    }

    /**
     * Collects the text of every TextView in the tree, depth first; views that are neither
     * TextView nor ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
