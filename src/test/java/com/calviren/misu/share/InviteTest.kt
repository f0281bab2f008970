package com.calviren.misu.share

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.share2.ShareModule
import com.calviren.frame.googleservice.GooglePref
import com.calviren.frame.security.SecurityService
import com.calviren.frame.security.securityService
import com.calviren.misu.App
import com.calviren.misu.emptyControls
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import server.StandInServer

/** Inviting friends: the invite dialog shares one's code; an invite rebate from an install the checks find inorganic or
 *  an emulator is refused, one from a Play Store install is claimed. */
@RunWith(RobolectricTestRunner::class)
class InviteTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() {
        forgetTheEmulatorCheck()
        server.shutdown()
    }

    /** The process keeps the emulator check's first answer: a fresh process has none, and checks its device again. */
    private fun forgetTheEmulatorCheck() =
        SecurityService::class.java.getDeclaredField("emulatorFlag").apply { isAccessible = true }.set(securityService, null)

    @Test
    fun theInviteDialogSharesMyCode() {
        signIn(server)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        ShareModule.showInviteDialog(activity, "X42") // as the web page's userRebateInviteNow action does

        idleUntil { activity.supportFragmentManager.fragments.any { it is BottomShareDialog } }
        val share = activity.supportFragmentManager.fragments.filterIsInstance<BottomShareDialog>().single()
        shadowOf(Looper.getMainLooper()).idle() // laid out
        assertEquals(emptyList<String>(), emptyControls(share.requireView()))
        assertTrue(share.requireArguments().getString("extra_share_deeplink")!!.contains("invitation_code=X42"))
    }

    @Test
    fun aRebateFromAnInstallWithoutAStoreReferrerIsRefused() {
        val me = signIn(server)

        ShareModule.setInviteCode("X42") // as a sign-in with an invitation code does

        idleUntil { ShareLocalService.isInvalid } // set once the user type has been reported
        assertEquals(2, server.store.userTypes[me]) // an ad-bought install: no Play referrer here
    }

    @Test
    fun aRebateFromAPlayStoreInstallIsClaimedWithTheCode() {
        val me = signIn(server)
        GooglePref.gpReferrerSource = "google-play" // what an earlier launch read from the Play Store's install referrer
        App.instance.googleService.release() // the next launch takes it up

        ShareModule.setInviteCode("X42")

        idleUntil { server.store.inviteRebates[me] != null } // after the emulator and virtual-app checks found neither
        assertEquals("X42", server.store.inviteRebates[me])
        assertEquals(null, server.store.userTypes[me])
    }

    @Test
    fun aRebateFromAnEmulatorIsRefused() {
        val me = signIn(server)
        ShadowBuild.setHardware("ranchu") // Android's emulator
        forgetTheEmulatorCheck()

        ShareModule.setInviteCode("X42")

        idleUntil { ShareLocalService.isInvalid }
        assertEquals(1, server.store.userTypes[me]) // an emulator or virtual-app user, before an ad-bought install (2)
    }
}
