package app.language.ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.calviren.misu.idleUntil
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowLog
import server.StandInServer

/** A chosen content language is reported with the language as the event's action. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LanguageSelectEventTest {
    private val server = StandInServer().start().pointApp()
    private val app = ApplicationProvider.getApplicationContext<Application>() // App starts, pointed at the server

    @After
    fun stop() = server.shutdown()

    @Test
    fun theChosenLanguageIsReported() {
        LanguageSelectEvent().reportSelection("hi")
        idleUntil {
            ShadowLog.getLogsForTag("tag_stat").any { "contentlanguage_select" in it.msg && "action=hi" in it.msg }
        }
    }
}
