package com.calviren.misu.share

import androidx.appcompat.app.AppCompatActivity
import app.share2.ShareModule
import com.calviren.misu.idleUntil
import com.calviren.misu.share.datasource.local.ShareLocalService
import com.calviren.misu.share.ui.BottomShareDialog
import com.calviren.misu.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** Inviting friends: the invite dialog shares one's code; an invite rebate from an install the checks find inorganic is refused. */
@RunWith(RobolectricTestRunner::class)
class InviteTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theInviteDialogSharesMyCode() {
        signIn(server)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        ShareModule.showInviteDialog(activity, "X42") // as the web page's userRebateInviteNow action does

        idleUntil { activity.supportFragmentManager.fragments.any { it is BottomShareDialog } }
        val share = activity.supportFragmentManager.fragments.filterIsInstance<BottomShareDialog>().single()
        assertTrue(share.requireArguments().getString("extra_share_deeplink")!!.contains("invitation_code=X42"))
    }

    @Test
    fun aRebateFromAnInstallWithoutAStoreReferrerIsRefused() {
        val me = signIn(server)

        ShareModule.setInviteCode("X42") // as a sign-in with an invitation code does

        idleUntil { ShareLocalService.isInvalid } // marked once the server has taken the device's type
        assertEquals(2, server.store.userTypes[me]) // an ad-bought install: no Play referrer here
    }
}
