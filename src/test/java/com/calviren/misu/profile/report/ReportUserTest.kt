/*
 * Calls ReportViewModel.reportUser directly, with no screen, and waits on its reportResult for
 * Success(true). It then reads the last report the fake server stored. It checks the report's
 * path, and that the body names the other user and carries reason 3.
 */
package com.calviren.misu.profile.report

import app.result.Result2
import com.calviren.misu.await
import com.calviren.misu.profile.data.ReportType
import com.calviren.misu.profile.viewmodel.ReportViewModel
import com.calviren.misu.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** Reporting another user's avatar: the report reaches the server with the user and the reason picked. */
@RunWith(RobolectricTestRunner::class)
class ReportUserTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun avatarReportReachesTheServer() {
        signIn(server)
        val other = server.store.createUser().uid
        val viewModel = ReportViewModel()

        // The reason goes in as the Int 3, but the body is checked for it quoted, as a string.
        viewModel.reportUser(other, ReportType.AVATAR, 3, null, null)

        assertEquals(Result2.Success(true), await(viewModel.reportResult))
        val (path, body) = server.store.reports.last()
        assertEquals("user/reportUser", path)
        assertTrue(body, body.contains("\"reportedUid\":$other") && body.contains("\"reason\":\"3\""))
    }
}
