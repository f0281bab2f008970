package com.calviren.misu.room.pk

import androidx.fragment.app.FragmentActivity
import app.room.binding.RoomHeaderBinding
import app.route.Router
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.misu.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The PK's time limit (/room/pk/time): the host picks 15 minutes and goes on to invite a room for that long. */
@RunWith(RobolectricTestRunner::class)
class PKTimeLimitTest {

    @Test
    fun theChosenTimeGoesToTheInviteScreen() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = Router.newTarget<BaseDialogFragment>("/room/pk/time")!!
        dialog.show(screen.supportFragmentManager)
        idleUntil { dialog.view?.let { RoomHeaderBinding.bind(it).recyclerView.findViewHolderForAdapterPosition(1) } != null }
        val views = RoomHeaderBinding.bind(dialog.requireView())

        views.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // the second time: 15 minutes
        views.inviteView.performClick()
        val invite = shadowOf(screen).nextStartedActivity
        assertEquals(900L, invite.getLongExtra("key_extra_time", 0))
    }
}
