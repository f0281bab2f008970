package com.calviren.misu.operation.newcomerpackage

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.calviren.misu.idleUntil
import com.calviren.misu.operation.R
import com.calviren.misu.operation.newcomerpackage.datasource.local.NewComerLocaleService
import com.calviren.misu.operation.newcomerpackage.manager.NewComerManager
import com.calviren.misu.signIn
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** The newcomer pack: a user who has not recharged is shown the operator's pack, and closing it keeps it from coming back. */
@RunWith(RobolectricTestRunner::class)
class NewComerPackageTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun packShowsOnceUntilClosed() {
        server.store.newcomerGuide = mapOf("room_id" to 0L, "total_coin" to 1200L, "flow_time" to 3L, "flow_coin" to 400L)
        signIn(server)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        NewComerManager().fetchRechargeGuideInfo(activity)
        idleUntil { activity.supportFragmentManager.findFragmentByTag("NewComerPackageDialog")?.view != null }
        val view = activity.supportFragmentManager.findFragmentByTag("NewComerPackageDialog")!!.requireView()
        assertTrue(view.findViewById<TextView>(R.id.tv_title).text.endsWith(" 1200"))
        assertFalse(NewComerLocaleService.hadShowRechargeGuide)

        view.findViewById<View>(R.id.btn_close).performClick()
        assertTrue(NewComerLocaleService.hadShowRechargeGuide)
    }
}
