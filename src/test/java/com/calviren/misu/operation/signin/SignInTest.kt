/*
 * Adds HomeFragment to a bare activity for a signed-in user and waits for it to open the dialog
 * tagged "SignInDialog". The dialog is checked for the 50 coins seeded on the server. Tapping
 * sign-in must show the success text and leave the server with 50 coins and one signed-in day for
 * that user.
 */
package com.calviren.misu.operation.signin

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.resource.ResourceUtils
import com.calviren.misu.emptyControls
import com.calviren.misu.idleUntil
import com.calviren.misu.operation.R
import com.calviren.misu.signIn
import com.calviren.misu.ui.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The daily sign-in: the signed-in home, when it first shows, opens the sign-in dialog with today's reward, and signing in pays its coins once. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun signingInPaysTheDaysCoins() {
        // The server is set to pay 50 coins per sign-in, which the dialog's coin text must show.
        server.store.signInCoins = 50
        server.store.signInPic = "reward.png"
        // The user signs in after the reward is set, so the home sees it on its first load.
        val uid = signIn(server)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        // commitNow attaches the home synchronously, so only the dialog's appearance needs
        // polling.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeFragment()).commitNow()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("SignInDialog")?.view != null }
        // The cast fails the test if the tag is held by some other fragment type.
        val dialog = activity.supportFragmentManager.findFragmentByTag("SignInDialog") as SignInDialog
        assertEquals("50", dialog.requireView().findViewById<TextView>(R.id.coin_tv).text.toString())
        // Queued layout work runs before the empty-controls check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(dialog.requireView()))
        dialog.requireView().findViewById<View>(R.id.sign_in_btn).performClick()

        val content = dialog.requireView().findViewById<TextView>(R.id.sign_in_content)
        // The sign-in request completes asynchronously, and the content text turns to the success
        // string once the server has answered.
        idleUntil { content.text.toString() == ResourceUtils.getString(R.string.operation_sign_in_success) }
        // A balance of exactly 50 shows the reward was paid once, not twice.
        assertEquals(50L, server.store.coins[uid])
        // One entry in signInDays is recorded for the one tap.
        assertEquals(1, server.store.signInDays.getValue(uid).size)
    }
}
