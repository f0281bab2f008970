package com.calviren.misu.debug

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.route.Router
import com.calviren.misu.R
import com.calviren.misu.emptyControls
import com.calviren.misu.idleUntil
import com.calviren.misu.signIn
import com.calviren.misu.signInConnected
import com.calviren.frame.storage.file.FilePath
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import server.StandInServer

/**
 * The debug screen (/debug): it shows who is signed in and asks the server for another user's log; the app of a
 * user whose log is asked for uploads it (REPORT_USERLOG).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class DebugScreenTest {
    /**
     * Field order matters: the server must exist and be pointed at before the application field
     * below is initialised.
     */
    private val server = StandInServer().start().pointApp()
    private val app = ApplicationProvider.getApplicationContext<Application>() // App starts, pointed at the server

    @After
    fun stop() = server.shutdown()

    @Test
    fun aUsersLogIsAskedFor() {
        val uid = signIn(server)
        val other = server.store.createUser().uid
        // The navigation only records the start; nextStartedActivity hands that intent to the
        // builder, so the screen gets the router's extras.
        Router.buildRequest(app, "/debug").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigate()
        val screen = Robolectric.buildActivity(DebugActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("uid: $uid", screen.findViewById<TextView>(R.id.user_info).text.toString())
        // Lets queued main-thread work run so every control has been filled before emptyControls
        // checks them.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(screen.window.decorView)) // the debug screen: every control shows

        screen.findViewById<EditText>(R.id.log_uid_et).setText(other.toString())
        screen.findViewById<TextView>(R.id.report_log_btn).performClick()
        // Passes once the server has recorded a report on this path whose body carries the other
        // user's uid as a bare JSON number.
        idleUntil { server.store.reports.any { (path, body) -> path == "config/reportUserLog" && "\"uid\":$other" in body } }
    }

    @Test
    fun theAskedUsersAppUploadsItsLog() {
        // Uses signInConnected rather than signIn, because this app must itself receive the
        // server's request for its log.
        val uid = signInConnected(server)
        // Falls back to the backup log folder when the release path is null and creates the folder
        // first, so there is a file to zip.
        File(FilePath.instance.releaseXlogPath ?: FilePath.instance.backupXlogPath).apply { mkdirs() }
            .resolve("misu_20261215.xlog").writeText("a day of log")
        Router.buildRequest(app, "/debug").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigate()
        val screen = Robolectric.buildActivity(DebugActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        screen.findViewById<EditText>(R.id.log_uid_et).setText(uid.toString())
        // The uid entered is the signed-in user's own, so the request for the log comes back to
        // this same app.
        screen.findViewById<TextView>(R.id.report_log_btn).performClick()

        // the log's zip lands in the server's storage
        idleUntil { server.store.objects.values.any { it.size > 2 && it[0] == 'P'.code.toByte() && it[1] == 'K'.code.toByte() } }
    }
}
