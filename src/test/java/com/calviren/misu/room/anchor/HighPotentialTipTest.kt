/*
 * Hosts the dialog in a bare AppCompatActivity, with no sign-in; the server is only used for its
 * address in the avatar URL. The dialog comes from the router's target for its path and is given
 * the avatar as an argument. After show, the looper is idled before the view is read, and again
 * after the confirm click before checking that no fragment remains.
 */
package com.calviren.misu.room.anchor

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.room.binding.HighPotentialDialogBinding
import app.route.Router
import com.calviren.misu.room.anchor.dialog.HighPotentialTipDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import com.calviren.misu.emptyControls

/** The high-potential tip (/room/high_potential_tip): shows the avatar it is opened with until confirmed. */
@RunWith(RobolectricTestRunner::class)
class HighPotentialTipTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theTipShowsTheUsersAvatarUntilConfirmed() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The !! fails the test if the path gives no target.
        val tip = Router.newTarget<HighPotentialTipDialog>("/room/high_potential_tip")!!
        tip.arguments = bundleOf("extra_user_avatar" to "http://${server.address}/a.png")
        // show commits the fragment asynchronously, so the idle below is needed before
        // tip.requireView().
        tip.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("http://${server.address}/a.png", tip.avatar) // what the avatar view was given
        assertEquals(emptyList<String>(), emptyControls(tip.requireView()))

        HighPotentialDialogBinding.bind(tip.requireView()).btnConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // An empty fragment list means the confirm dismissed the dialog.
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }
}
