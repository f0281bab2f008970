/*
 * Starts the app through StartApp with a newcomer guide seeded on the server and a signed-in user.
 * It waits for the home screen to show the dialog tagged "NewComerPackageDialog", then checks the
 * coin total in its title. Closing the dialog must set the local flag that records the guide as
 * shown.
 */
package com.calviren.misu.operation.newcomerpackage

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.calviren.frame.storage.sp.AppPref
import com.calviren.misu.StartApp
import com.calviren.misu.emptyControls
import com.calviren.misu.idleUntil
import com.calviren.misu.operation.R
import com.calviren.misu.operation.newcomerpackage.datasource.local.NewComerLocaleService
import com.calviren.misu.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The newcomer pack: at a signed-in start the home's Party page (RoomListFragment) shows a user who has not recharged
 * the operator's pack, and closing it keeps it from coming back.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class NewComerPackageTest {
    /**
     * StartApp.server is only set by StartApp.launch, so the !! fails if a test never launched.
     */
    @After
    fun stop() = StartApp.server!!.shutdown()

    @Test
    fun packShowsOnceUntilClosed() {
        val activity = StartApp.launch {
            // total_coin 1200 is the number the dialog title is checked to end with.
            StartApp.server!!.store.newcomerGuide = mapOf("room_id" to 0L, "total_coin" to 1200L, "flow_time" to 3L, "flow_coin" to 400L)
            signIn(StartApp.server!!)
            // These preferences are written inside the launch block, so they are in place before
            // the app starts.
            AppPref.needRegister = false
            AppPref.isEnableETP = true
        }
        // the splash gives way to the home tabs, which show the pack
        StartApp.awaitNextActivity(activity) { activity.supportFragmentManager.findFragmentByTag("NewComerPackageDialog")?.view != null }
        // Idling again lets the dialog settle in the activity that awaitNextActivity returned.
        idleUntil { activity.supportFragmentManager.findFragmentByTag("NewComerPackageDialog")?.view != null }
        val view = activity.supportFragmentManager.findFragmentByTag("NewComerPackageDialog")!!.requireView()
        assertTrue(view.findViewById<TextView>(R.id.tv_title).text.endsWith(" 1200"))
        // The flag stays false while the pack is only shown. Only the close tap flips it.
        assertFalse(NewComerLocaleService.hadShowRechargeGuide)
        // Pending main-thread work is drained first, so the empty-controls check sees the finished
        // view.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(view))

        view.findViewById<View>(R.id.btn_close).performClick()
        // The flag is set synchronously by the close click, with no idling in between.
        assertTrue(NewComerLocaleService.hadShowRechargeGuide)
    }
}
