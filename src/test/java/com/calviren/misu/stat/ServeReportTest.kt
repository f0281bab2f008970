/*
 * Signs a user in against a local server, launches the main screen, then polls the server's
 * recorded reports until one sent to user/reportAppid carries that user's id in its body.
 */
package com.calviren.misu.stat

import com.calviren.misu.MainActivity
import com.calviren.misu.idleUntil
import com.calviren.misu.signIn
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** A signed-in start reports the app's analytics ids for the user (ServeReportManager, user/reportAppid). */
@RunWith(RobolectricTestRunner::class)
class ServeReportTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aSignedInStartReportsTheAppIds() {
        val uid = signIn(server)

        // setup() runs create, start and resume, so startup reporting begins with no further
        // interaction.
        Robolectric.buildActivity(MainActivity::class.java).setup()

        idleUntil { server.store.reports.any { (path, body) -> path == "user/reportAppid" && "$uid" in body } }
    }
}
