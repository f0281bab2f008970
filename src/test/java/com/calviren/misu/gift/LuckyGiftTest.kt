package com.calviren.misu.gift

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.route.Router
import app.url.UrlConstants
import com.calviren.frame.commonui.BaseFragment
import com.calviren.misu.room.data.RoomGiftHeaderType
import com.calviren.misu.signIn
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

/** Lucky gifts: the room gift panel's lucky header opens the lucky gift rules. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LuckyGiftTest {
    private val server = StandInServer().start().pointApp()
    private val app = ApplicationProvider.getApplicationContext<Application>() // App starts, pointed at the server
    private val uid = signIn(server)
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theLuckyHeaderOpensTheLuckyGiftRules() {
        val header = Router.newTarget<BaseFragment>("/room/common_gift_header")!!
        header.arguments = Bundle().apply { putSerializable("extra_header_type", RoomGiftHeaderType.LuckyGift) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, header).commitNow()
        header.requireView().findViewById<View>(R.id.right_button).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(UrlConstants.luckyGiftUrl, opened.getStringExtra("extra_url"))
    }
}
