/*
 * Hosts MeFragment in a plain AppCompatActivity and checks the header's lover section. A lover and
 * a start time three days before the server's clock are written into both couples and lovers for
 * each of the two users. The header must then show the lover section and "Love days 3".
 */
package com.calviren.misu.profile.me

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.profile.binding.ProfileAppBarBinding
import com.calviren.misu.idleUntil
import com.calviren.misu.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** Couple (CP) info: the Me tab's header shows the signed-in user's lover and their days together. */
@RunWith(RobolectricTestRunner::class)
class CoupleInfoTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theMeTabShowsMyLover() {
        val me = signIn(server)
        val lover = server.store.createUser().apply { name = "Mia" }.uid
        // 3 × 86,400,000 ms is three days before the server's now, which is where the 3 in "Love
        // days 3" comes from.
        val since = server.store.now() - 3 * 86_400_000L
        // Both maps are filled in each direction, so either user's lookup finds the other.
        server.store.couples[me] = linkedMapOf(lover to since)
        server.store.couples[lover] = linkedMapOf(me to since)
        server.store.lovers[me] = lover
        server.store.lovers[lover] = me

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = MeFragment()
        // commitNow attaches the fragment at once, so requireView works after the looper idles.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val header = ProfileAppBarBinding.bind(page.requireView()).headerLayout
        // The header fills asynchronously; waiting for both the visibility and the text keeps the
        // text check from reading an empty label.
        idleUntil { header.loverCl.visibility == View.VISIBLE && header.loveDateTv.text.isNotEmpty() }
        assertEquals("Love days 3", header.loveDateTv.text.toString())
    }
}
