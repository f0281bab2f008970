/*
 * Drives the party creation and editing screens under Robolectric against a StandInServer, whose
 * party store each test seeds and then reads back. One path starts at SelectPartyCoverActivity
 * with a Creating-status info built in code, so a new party is submitted. The other opens
 * PartyDetailActivity for a seeded party owned by the signed-in user and walks from detail to
 * editor to cover step. Each test polls with idleUntil until the store shows the submission, then
 * waits for the screen's own answer (a CommonDialog or the next started activity).
 */
package com.calviren.misu.party

import android.app.Activity
import android.os.Looper
import com.calviren.misu.emptyControls
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.calviren.misu.idleUntil
import com.calviren.misu.party.data.PartyActivityConfigInfo
import com.calviren.misu.party.data.PartyActivityStatus
import com.calviren.misu.party.data.PartyActivityStatusInfo
import com.calviren.misu.party.data.PartyEditType
import com.calviren.misu.party.detail.PartyDetailActivity
import com.calviren.misu.party.eidt.EditPartyActivity
import com.calviren.misu.party.eidt.SelectPartyCoverActivity
import com.calviren.misu.signIn
import com.google.gson.JsonObject
import java.io.File
import com.calviren.frame.commonui.widget.CommonDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import server.party

/** Creating a party (the cover step submits it for review) and editing one's own party from its detail. */
@RunWith(RobolectricTestRunner::class)
class PartyEditTest {
    /**
     * JUnit 4 makes a new instance for each test method, so every test gets its own started
     * server; stop shuts it down after the test.
     */
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    /**
     * Seeds two official covers with cover1.png first. When no cover is picked, the tests expect
     * cover1.png to be the one submitted for a new party.
     */
    private fun squareConfig() {
        server.store.party.squareConfig = mapOf("officialActivityCovers" to listOf("cover1.png", "cover2.png"),
            "defaultActivityType" to mapOf("typeId" to 1, "typeName" to "Chat", "officialRewardTopic" to "", "officialRewardConditionDescription" to emptyList<String>(), "hasNewActivityChance" to true),
            "selectiveActivityType" to emptyList<Any>(), "hasNewActivityChance" to true)
    }

    /** A signed-in user and the cover step of the new party "Quiz night" they create, once its covers are in. */
    private fun openCoverOfANewParty(): Pair<Long, SelectPartyCoverActivity> {
        squareConfig()
        val me = signIn(server)
        // The status info is built here instead of fetched: it carries the signed-in uid, the
        // topic "Quiz night" and the Creating status. It reaches the cover screen only through the
        // intent extras, together with the Create edit type.
        val info = PartyActivityStatusInfo(0L, PartyActivityConfigInfo(0, 1_900_000_000L, 2L, "", "Bring a song", "Quiz night", "", false),
            0L, me, "", "", 1, 0L, 0L, 0L, 0L, false, PartyActivityStatus.Creating.status)
        val cover = Robolectric.buildActivity(SelectPartyCoverActivity::class.java, Intent()
            .putExtra("extra_activity_status_info", info).putExtra("extra_edit_type", PartyEditType.Create.type)).setup().get()
        // The KDoc ties the finish button's enabling to the covers being in; waiting for isEnabled
        // keeps the later performClick from hitting a disabled button.
        idleUntil { cover.findViewById<View>(R.id.btn_finish).isEnabled }
        return me to cover
    }

    @Test
    fun aNewPartyWaitsForReview() {
        val (me, cover) = openCoverOfANewParty()
        val finish = cover.findViewById<View>(R.id.btn_finish)
        // Pending main-looper work runs first, so the view tree is complete before emptyControls
        // is asserted to return nothing.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(cover.window.decorView))

        finish.performClick()

        // The create call reaches the store asynchronously, so the test polls until an entry
        // exists; single() then also asserts that exactly one party was made.
        idleUntil { server.store.party.squareActivities.isNotEmpty() }
        val made = server.store.party.squareActivities.single()
        assertEquals(me, made["createrUid"])
        // The new party must carry activityStatus 0, which is the state the test name calls
        // waiting for review.
        assertEquals(0, made["activityStatus"])
        // The stored configInfo is read as a Gson JsonObject, so its fields come out through
        // get(...).asString.
        val config = made["configInfo"] as JsonObject
        assertEquals("Quiz night", config.get("topic").asString)
        // No cover was picked on the screen, so the first official cover seeded by squareConfig is
        // expected.
        assertEquals("cover1.png", config.get("activityCover").asString)
        // the answer reaches the screen in this test: its toast, shown later, would land in the next test's looper
        idleUntil { cover.supportFragmentManager.fragments.any { it is CommonDialog } }
    }

    @Test
    fun theCreatorEditsTheirPartyOnce() {
        squareConfig()
        val me = signIn(server)
        val host = server.store.user(me)
        server.store.party.squareActivities += mapOf("activityId" to 3L, "createrId" to host.sid, "createrUid" to me,
            "creatorNickName" to "", "creatorImgUrl" to "", "creatorGender" to 1, "relatedRoomId" to 0, "roomOnline" to 0,
            "leftSeconds" to 600, "activityStatus" to 2, "activityCanUpdate" to true,
            "configInfo" to mapOf("activityType" to 1, "activityStartupTime" to 1_900_000_000L, "activityDuration" to 2, "activityCover" to "cover2.png",
                "description" to "Bring a song", "topic" to "Friday Jam", "banner" to "", "notifyFans" to false))
        // The detail screen gets only the activity id and loads the party from the server itself.
        val detail = Robolectric.buildActivity(PartyDetailActivity::class.java, Intent().putExtra("extra_activity_id", 3L)).setup().get()
        val edit = detail.findViewById<com.calviren.frame.commonui.widget.CommonTopBar>(R.id.top_bar)
        idleUntil { edit.getRightView().hasOnClickListeners() } // the creator's edit button comes with the loaded party
        edit.getRightView().performClick()

        // The editor is built from the intent the detail's edit button started;
        // nextStartedActivity also takes that intent off the shadow's queue.
        val editor = Robolectric.buildActivity(EditPartyActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(editor.window.decorView))
        editor.findViewById<EditText>(R.id.et_activity_theme).setText("Saturday Jam")
        editor.findViewById<View>(R.id.btn_next).performClick()
        // The cover step is opened from the intent that the editor's next button started, so it
        // receives whatever the editor passed on.
        val cover = Robolectric.buildActivity(SelectPartyCoverActivity::class.java, shadowOf(editor).nextStartedActivity).setup().get()
        cover.findViewById<View>(R.id.btn_finish).performClick()

        // The server setting activityCanUpdate to false marks that the one allowed edit went
        // through; the test waits for that before reading the config.
        idleUntil { server.store.party.squareActivities.single()["activityCanUpdate"] == false }
        val config = server.store.party.squareActivities.single()["configInfo"] as JsonObject
        assertEquals("Saturday Jam", config.get("topic").asString)
        assertEquals("cover2.png", config.get("activityCover").asString)
        idleUntil { shadowOf(cover).nextStartedActivity != null } // back to the detail once the answer is in
    }

    @Test
    fun aDeletedUploadIsNotSentAsTheCover() {
        val (_, cover) = openCoverOfANewParty()
        val finish = cover.findViewById<View>(R.id.btn_finish)

        // onAddClick starts a picker for a result; that started intent is answered next with
        // RESULT_OK and a three-byte temp file, tagged with source "source_cover".
        cover.onAddClick()
        val picked = File.createTempFile("cover", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(cover).receiveResult(shadowOf(cover).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent()
            .putExtra("source", "source_cover").putExtra("select_image_path", picked.path).putExtra("select_image_uri", picked.toURI().toString()))
        cover.onDeleteClick()
        finish.performClick()

        idleUntil { server.store.party.squareActivities.isNotEmpty() }
        val config = server.store.party.squareActivities.single()["configInfo"] as JsonObject
        assertEquals("cover1.png", config.get("activityCover").asString)
        idleUntil { cover.supportFragmentManager.fragments.any { it is CommonDialog } }
    }
}
