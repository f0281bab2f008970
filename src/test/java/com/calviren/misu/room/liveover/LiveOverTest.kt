package com.calviren.misu.room.liveover

import android.content.Intent
import com.calviren.misu.room.R
import com.calviren.misu.idleUntil
import com.calviren.misu.signIn
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** The live-over page follows the ended room's owner, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class LiveOverTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun followsTheOwnerOfTheEndedRoom() {
        val me = signIn(server)
        val owner = server.store.createUser()
        val activity = Robolectric.buildActivity(LiveOverActivity::class.java,
            Intent().putExtra("extra_owner_uid", owner.uid)).setup().get()

        activity.findViewById<android.view.View>(R.id.btn_follow).performClick()
        idleUntil { server.store.isFollowing(me, owner.uid) }
    }
}
