package com.calviren.misu.setting.joinanagency

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.calviren.misu.R
import com.calviren.misu.emptyControls
import com.calviren.misu.idleUntil
import com.calviren.misu.signIn
import com.calviren.misu.setting.data.VerifyInfoResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** Joining an agency (/joinAgency): the id typed is looked up, confirmed, and the result screen follows. */
@RunWith(RobolectricTestRunner::class)
class JoinAgencyTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    private fun apply(activity: JoinAgencyActivity, id: String) {
        activity.findViewById<EditText>(R.id.et_id_input).setText(id)
        activity.findViewById<View>(R.id.btn_apply).performClick()
    }

    @Test
    fun userJoinsTheAgencyWhoseIdTheyType() {
        val manager = server.store.createUser().apply { name = "Manager" }
        // Registers agency 123456, named "Stars", with the manager above.
        server.store.clubs[123456L] = manager.uid to "Stars"
        val uid = signIn(server)

        val activity = Robolectric.buildActivity(JoinAgencyActivity::class.java).setup().get()
        apply(activity, "123456")
        // The lookup of a known id is expected to show the confirm dialog.
        idleUntil { activity.supportFragmentManager.findFragmentByTag("ConfirmJoinDialog") != null }
        assertEquals(emptyList<String>(), emptyControls((activity.supportFragmentManager.findFragmentByTag("ConfirmJoinDialog") as androidx.fragment.app.DialogFragment).requireDialog().window!!.decorView)) // the confirm dialog: every control shows
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(activity.window.decorView)) // the join screen: every control shows
        activity.supportFragmentManager.findFragmentByTag("ConfirmJoinDialog")!!.requireView()
            .findViewById<View>(R.id.confirm_tv).performClick()

        val shadow = shadowOf(activity)
        // Confirming finishes the join screen, which starts the result screen.
        idleUntil { activity.isFinishing }
        val result = shadow.nextStartedActivity
        assertEquals(JoinAgencyResultActivity::class.java.name, result.component!!.className)
        // The result screen receives the agency's details as a Serializable extra under
        // "join_agency_result".
        val info = result.getSerializableExtra("join_agency_result") as VerifyInfoResponse
        assertEquals("Stars", info.clubName)
        assertTrue(info.isVerify)
        // getValue throws if no membership was recorded for this uid.
        assertEquals(123456L, server.store.clubMembers.getValue(uid).first)
    }

    @Test
    fun anUnknownIdShowsTheError() {
        signIn(server)
        val activity = Robolectric.buildActivity(JoinAgencyActivity::class.java).setup().get()
        // No club has this id, so the lookup is expected to fail.
        apply(activity, "654321")
        idleUntil { activity.findViewById<View>(R.id.error_msg).visibility == View.VISIBLE }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("ConfirmJoinDialog") == null)
    }

    @Test
    fun aMemberGoesStraightToTheResult() {
        val manager = server.store.createUser()
        server.store.clubs[111111L] = manager.uid to "Moon"
        val uid = signIn(server)
        // Makes the user a member of "Moon" before the screen opens.
        server.store.clubMembers[uid] = 111111L to server.store.now()

        val activity = Robolectric.buildActivity(JoinAgencyActivity::class.java).setup().get()
        // A member is sent on without typing anything: the screen finishes on its own after it
        // opens.
        idleUntil { activity.isFinishing }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(JoinAgencyResultActivity::class.java.name, started.component!!.className)
        // the result screen (/resultAgency) shows the agency
        val result = Robolectric.buildActivity(JoinAgencyResultActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(result.window.decorView)) // the result screen: every control shows
        // The result screen's agency text is expected to include the club's name.
        assertTrue(result.findViewById<android.widget.TextView>(R.id.tv_agency_info).text.contains("Moon"))
    }
}
