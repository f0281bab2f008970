/*
 * Fills CreateFamilyActivity on a fresh server and checks the family record in the store. Creating
 * picks an avatar through a faked picker result, types name, tail-light and notice, then waits
 * past the confirm button's click guard before confirming. Editing seeds a Family owned by the
 * signed-in user, opens the form with extra_type 1 and the family id, and saves a new name. Each
 * test waits for a toast so that none shows up in the next test.
 */
package com.calviren.misu.profile.family

import com.calviren.misu.emptyControls
import org.junit.Assert.assertEquals
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.calviren.misu.idleUntil
import com.calviren.misu.profile.R
import com.calviren.misu.signIn
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import server.Family
import server.party
import org.robolectric.RuntimeEnvironment

/**
 * /createFamily: the form's avatar, name, tail-light and notice make the maker's family on the server; opened
 * to edit (extra_type 1), it shows the family's info and saves the changes.
 */
@RunWith(RobolectricTestRunner::class)
class CreateFamilyScreenTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun confirmedFormStandsOnTheServer() {
        val me = signIn(server)
        // A three-byte temp file is enough for the form, which gets only its path.
        val avatar = File.createTempFile("family", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val activity = Robolectric.buildActivity(CreateFamilyActivity::class.java).setup().get()

        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(activity.window.decorView))
        activity.findViewById<View>(R.id.cl_head).performClick()
        // Clicking the avatar area starts an activity for a result; that intent is answered with
        // RESULT_OK, and both the image path and the image uri extras carry the file path.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("select_image_path", avatar.path).putExtra("select_image_uri", avatar.path))
        activity.findViewById<EditText>(R.id.et_family_name).setText("Tigers")
        activity.findViewById<EditText>(R.id.et_family_taillight).setText("TG")
        activity.findViewById<EditText>(R.id.et_family_announcement).setText("welcome")
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS) // the confirm button drops clicks in the first 300 ms of the clock
        activity.findViewById<View>(R.id.btn_confirm).performClick()

        // The match is on owner, name and tag; the notice "welcome" is not checked here.
        idleUntil { server.store.party.families.values.any { it.owner == me && it.name == "Tigers" && it.tag == "TG" } }
        idleUntil { ShadowToast.getLatestToast() != null } // the screen has the answer: none is left for the next test
    }

    @Test
    fun anOverlongNoticeGivesBackTheNoticeAsTyped() {
        signIn(server)
        val activity = Robolectric.buildActivity(CreateFamilyActivity::class.java).setup().get()
        val notice = activity.findViewById<EditText>(R.id.et_family_announcement)
        // The text with two trailing spaces is set first, so the overlong paste below has an
        // earlier value to fall back to.
        notice.setText("welcome  ")
        notice.setText("welcome  " + "x".repeat(600)) // a paste past the notice's 500 bytes
        // The field keeps the earlier text exactly, trailing spaces included, rather than a
        // cut-down form of the pasted text.
        assertEquals("welcome  ", notice.text.toString())
    }

    @Test
    fun theEditFormSavesTheChangedFamily() {
        val me = signIn(server)
        // The family is built straight into the store with the signed-in user as owner and member,
        // and an avatar URL on the server's own address.
        val family = Family(server.store.nextId(), me).apply {
            name = "Tigers"; tag = "TG"; notice = "welcome"; avatarUrl = "http://${server.address}/family.png"; members.add(me)
        }
        server.store.party.families[family.id] = family
        val intent = Intent(RuntimeEnvironment.getApplication(), CreateFamilyActivity::class.java)
            .putExtra("extra_type", 1).putExtra("extra_family_id", family.id)
        val activity = Robolectric.buildActivity(CreateFamilyActivity::class.java, intent).setup().get()
        val name = activity.findViewById<EditText>(R.id.et_family_name)
        // The edit form is filled from the server asynchronously, so the test waits for the name
        // before changing it.
        idleUntil { name.text.toString() == "Tigers" }

        name.setText("Lions")
        // As in the first test, a second on the looper clock gets past the confirm button's 300 ms
        // guard.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        activity.findViewById<View>(R.id.btn_confirm).performClick()

        // The test polls the same Family object it stored, so the save must update that object in
        // place; the tag must stay "TG" because only the name changed.
        idleUntil { family.name == "Lions" && family.tag == "TG" }
        idleUntil { ShadowToast.getLatestToast() != null } // the screen has the answer: none is left for the next test
    }
}
