/*
 * Tests replacing a party banner during creation. It opens the cover step with a party in Creating
 * status, plus the banner preview with the current banner "old.png". The test answers the
 * preview's image-picker request with a temporary file. The intent the preview then starts is
 * passed to the cover step, and tapping finish there sends the party. The server must receive a
 * banner that is neither the old one nor the local file's URI, with the signed-in user as creator.
 */
package com.calviren.misu.party

import android.os.Looper
import com.calviren.misu.emptyControls
import android.app.Activity
import android.content.Intent
import android.view.View
import com.calviren.misu.idleUntil
import com.calviren.misu.party.data.PartyActivityConfigInfo
import com.calviren.misu.party.data.PartyActivityStatus
import com.calviren.misu.party.data.PartyActivityStatusInfo
import com.calviren.misu.party.data.PartyEditType
import com.calviren.misu.party.eidt.PartyBannerPreviewActivity
import com.calviren.misu.party.eidt.SelectPartyCoverActivity
import com.calviren.misu.signIn
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import server.party
import java.io.File

/** A party's banner (/party/banner_preview): a replacement picked there goes back to the cover step, is uploaded and sent with the party. */
@RunWith(RobolectricTestRunner::class)
class PartyBannerTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aReplacedBannerIsUploadedWithTheNewParty() {
        // This is the square config the server returns: one official cover, and a default activity
        // type with typeId 1 named "Chat".
        server.store.party.squareConfig = mapOf("officialActivityCovers" to listOf("cover1.png"),
            "defaultActivityType" to mapOf("typeId" to 1, "typeName" to "Chat", "officialRewardTopic" to "", "officialRewardConditionDescription" to emptyList<String>(), "hasNewActivityChance" to true),
            "selectiveActivityType" to emptyList<Any>(), "hasNewActivityChance" to true)
        val me = signIn(server)
        // The status info is built with positional arguments and carries the old banner "old.png"
        // and the signed-in user; its status is Creating.
        val info = PartyActivityStatusInfo(0L, PartyActivityConfigInfo(0, 1_900_000_000L, 2L, "", "Bring a song", "Quiz night", "old.png", false),
            0L, me, "", "", 1, 0L, 0L, 0L, 0L, false, PartyActivityStatus.Creating.status)
        // The cover screen is kept as a controller, so it can later receive the preview's intent
        // through newIntent.
        val coverScreen = Robolectric.buildActivity(SelectPartyCoverActivity::class.java, Intent()
            .putExtra("extra_activity_status_info", info).putExtra("extra_edit_type", PartyEditType.Create.type)).setup()
        val preview = Robolectric.buildActivity(PartyBannerPreviewActivity::class.java,
            Intent().putExtra("extra_banner_url", "old.png")).setup().get()

        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(preview.window.decorView))
        preview.findViewById<View>(R.id.btn_replace).performClick()
        // Three bytes give the upload a non-empty file.
        val banner = File.createTempFile("banner", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The picker never runs. Its result is delivered to the preview against the intent the
        // replace tap started for result, carrying the temporary file's path and URI.
        shadowOf(preview).receiveResult(shadowOf(preview).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent()
            .putExtra("source", "source_banner").putExtra("select_image_path", banner.path).putExtra("select_image_uri", banner.toURI().toString()))
        // Robolectric does not deliver the started intent, so it is handed to the already-created
        // cover screen.
        coverScreen.newIntent(shadowOf(preview).nextStartedActivity)
        val finish = coverScreen.get().findViewById<View>(R.id.btn_finish)
        // Finish becomes enabled only after the cover screen has processed the new banner.
        idleUntil { finish.isEnabled }
        finish.performClick()

        // The party is sent asynchronously and shows up in the server's square list.
        idleUntil { server.store.party.squareActivities.isNotEmpty() }
        val sent = (server.store.party.squareActivities.single()["configInfo"] as JsonObject).get("banner").asString
        // The banner value is also the failure message. A value that is non-empty and differs from
        // both "old.png" and the local URI is the uploaded one.
        assertTrue(sent, sent.isNotEmpty() && sent != "old.png" && sent != banner.toURI().toString())
        // The creator recorded on the server must be the signed-in user.
        assertEquals(me, server.store.party.squareActivities.single()["createrUid"])
    }
}
