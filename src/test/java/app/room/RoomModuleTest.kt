package app.room

import android.app.Application
import app.result.Result2
import com.base.core.aab.AabConfig
import com.base.core.aab.log.Logger
import com.calviren.frame.aab.AAB
import com.calviren.frame.aab.constant.AABModuleNotInitError
import com.calviren.frame.util.AppUtil
import com.calviren.misu.media.MediaManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * RoomModule while its dynamic module is not installed: it serves the fallback service, so the
 * media manager App builds finds no RTC user and the room's network calls fail as "not loaded".
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomModuleTest {

    private fun initAab() {
        AppUtil.init(RuntimeEnvironment.getApplication())
        AAB.init(object : AabConfig {
            override val application: Application = RuntimeEnvironment.getApplication()
            override val logger: Logger = object : Logger {
                override fun debug(tag: String, msg: String) {}
                override fun error(tag: String, msg: String, e: Exception?) {}
            }
        })
    }

    @Test
    fun beforeInstallMediaHasNoUserAndRoomCallsFailAsNotLoaded() = runBlocking {
        initAab()
        // An earlier test's App in this JVM loaded the room module's service; before that a process serves the fallback.
        RoomModule.javaClass.superclass.getDeclaredField("service").apply { isAccessible = true }
            .set(RoomModule, RoomModule.createService())
        val media = MediaManager()

        assertNull(media.getUserId())
        assertEquals(0, media.getAppId())
        assertFalse(RoomModule.isInRoom())
        val owner = RoomModule.fetchOwnerId()
        assertTrue(owner is Result2.Failure && owner.error is AABModuleNotInitError)
    }

    @Test
    fun uninstallStartsNoInstall() {
        initAab()
        AppUtil.isAppInBackground = true // an install started now fails at once as "not foreground"
        RoomModule.setErrorCode(0)

        RoomModule.requestUninstall()
        assertEquals(0, RoomModule.getErrorCode())
    }
}
