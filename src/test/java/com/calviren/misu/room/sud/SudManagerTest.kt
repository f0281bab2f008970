package com.calviren.misu.room.sud

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.calviren.frame.util.AppUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tech.sud.mgp.core.ISudListenerInitSDK

/** The game SDK is started once per session: later starts answer at once, an uninit starts it anew. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SudManagerTest {

    private class Count : ISudListenerInitSDK {
        var success = 0
        override fun onSuccess() { success++ }
        override fun onFailure(iRetCode: Int, retMsg: String) {}
    }

    @Test
    fun secondInitAnswersAtOnceAndUninitMakesTheNextInitGoToTheSdk() {
        AppUtil.init(ApplicationProvider.getApplicationContext())
        val manager = SudManager.instance

        val first = Count()
        manager.initSdk(preload = true, listener = first)
        assertEquals(0, first.success)           // the SDK answers later, on the main thread
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, first.success)

        val second = Count()
        manager.initSdk(listener = second)
        assertEquals(1, second.success)          // already started: success without the SDK

        manager.uninitSdk()
        shadowOf(Looper.getMainLooper()).idle()
        val third = Count()
        manager.initSdk(listener = third)
        assertEquals(0, third.success)           // started again through the SDK
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, third.success)
    }
}
