/*
 * Opens /common_report in two ways and checks what reaches the fake server. The first opens it
 * directly, with arguments describing a room chat message. The second goes through
 * ImagePreviewActivity's report control for a photo's owner. Both paths end in
 * SelectReportReasonFragment in the host's fragment manager. sendReport waits for that fragment,
 * confirms it, then waits until a user/reportUser report is stored, and the assertions read the
 * last stored body as text.
 */
package com.calviren.misu.profile.report

import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.junit.Assert.assertEquals
import com.calviren.misu.emptyControls
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.route.Router
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.misu.idleUntil
import com.calviren.misu.image.preview.ImagePreviewActivity
import com.calviren.misu.profile.R
import com.calviren.misu.profile.data.ReportFrom
import com.calviren.misu.profile.data.ReportType
import com.calviren.misu.signIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** Reporting content (/common_report): a room chat message, as the room's chat opens it, and a photo from its preview. */
@RunWith(RobolectricTestRunner::class)
class ReportContentTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    /**
     * host must be the fragment manager the reason fragment is shown in: the activity's for the
     * direct dialog, the preview's for the photo path.
     */
    private fun sendReport(host: androidx.fragment.app.FragmentManager) {
        idleUntil { host.findFragmentByTag("SelectReportReasonFragment")?.view != null }
        host.findFragmentByTag("SelectReportReasonFragment")!!.requireView().findViewById<View>(R.id.btn_report).performClick()
        idleUntil { server.store.reports.any { it.first == "user/reportUser" } }
    }

    @Test
    fun aRoomChatMessageIsReportedWithItsText() {
        signIn(server)
        val sender = server.store.createUser().uid
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val report = Router.instance.newTarget<BaseDialogFragment>("/common_report")!!
        report.arguments = Bundle().apply {
            putLong("extra_uid", sender)
            // The CHAT_MESSAGE scene and the ROOM_CHAT type describe the source, and the items
            // list carries the text the body is later checked for.
            putInt("extra_report_from", ReportFrom.CHAT_MESSAGE.scene)
            putSerializable("extra_report_type", ReportType.ROOM_CHAT)
            putStringArrayList("extra_report_items", arrayListOf("buy coins cheap"))
        }
        report.show(activity.supportFragmentManager)
        // The reason fragment appears without a further click, so it is awaited here to check its
        // controls before sendReport confirms it.
        idleUntil { activity.supportFragmentManager.findFragmentByTag("SelectReportReasonFragment")?.view != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(activity.supportFragmentManager.findFragmentByTag("SelectReportReasonFragment")!!.requireView()))

        sendReport(activity.supportFragmentManager)
        val body = server.store.reports.last().second
        // The body must name the sender, carry reportType 5 for this room chat report and include
        // the reported message text.
        assertTrue(body, body.contains("\"reportedUid\":$sender") && body.contains("\"reportType\":5") && body.contains("buy coins cheap"))
    }

    @Test
    fun aPhotoIsReportedFromItsPreview() {
        signIn(server)
        val owner = server.store.createUser().uid
        val preview = Robolectric.buildActivity(ImagePreviewActivity::class.java, Intent()
            .putStringArrayListExtra("key_image_uri_list", arrayListOf("photo.png")).putExtra("key_owner_uid", owner)).setup().get()

        preview.findViewById<View>(R.id.report_tv).performClick()

        sendReport(preview.supportFragmentManager)
        assertTrue(server.store.reports.last().second.contains("\"reportedUid\":$owner"))
    }
}
