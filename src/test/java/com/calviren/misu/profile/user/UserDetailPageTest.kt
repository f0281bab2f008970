/*
 * Creates two users on the fake server as properties, signs in as the first in init, and opens
 * UserDetailActivity for the other. The test waits for the title to show her name, for the server
 * to record the visit and for the follow label. It then clicks follow and waits for the follow to
 * be stored and the label to switch to unfollow. Kotlin runs property initializers and init blocks
 * in declaration order, so both users exist before signIn is called.
 */
package com.calviren.misu.profile.user

import org.robolectric.Shadows.shadowOf
import android.os.Looper
import com.calviren.misu.emptyControls
import com.calviren.misu.idleUntil
import com.calviren.misu.signIn
import android.content.Intent
import android.widget.TextView
import com.calviren.misu.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** Another user's page (/userProfile hosts UserDetailFragment): their name, the visit it records, and the follow button. */
@RunWith(RobolectricTestRunner::class)
class UserDetailPageTest {
    private val server = StandInServer().start().pointApp()
    private val me = server.store.createUser().apply { name = "me" }
    private val other = server.store.createUser().apply { name = "Lina" }

    init {
        signIn(server, me.uid)
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun anotherUsersPageShowsTheirNameAndFollows() {
        val activity = Robolectric.buildActivity(UserDetailActivity::class.java,
            Intent().putExtra("extra_uid", other.uid)).setup().get()
        // The title comes from the common UI module's resources, while the follow views use the
        // profile module's R.
        val title = activity.findViewById<TextView>(com.calviren.frame.commonui.R.id.title)
        idleUntil { title.text.toString() == "Lina" }
        idleUntil { server.store.visits[other.uid]?.containsKey(me.uid) == true } // the page records the visit
        val followText = activity.findViewById<TextView>(com.calviren.misu.profile.R.id.followTv)
        idleUntil { followText.text.toString() == activity.getString(R.string.common_follow) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(activity.window.decorView))

        activity.findViewById<android.view.View>(com.calviren.misu.profile.R.id.followCl).performClick()
        idleUntil { server.store.isFollowing(me.uid, other.uid) }
        idleUntil { followText.text.toString() == activity.getString(R.string.common_unfollow) }
    }
}
