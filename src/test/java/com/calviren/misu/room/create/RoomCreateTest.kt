/*
 * Drives room creation end to end: the test signs in, opens RoomCreateActivity, answers the cover
 * picker's launched activity with a temporary image file, types a name and taps create. Success is
 * judged only by the server's store, which must end up holding a room owned by the signed-in user
 * with the typed name. Each test instance starts its own StandInServer, and stop shuts it down
 * after the test.
 */
package com.calviren.misu.room.create

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import com.calviren.misu.idleUntil
import com.calviren.misu.room.R
import com.calviren.misu.signIn
import java.io.File
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import com.calviren.misu.emptyControls
import android.os.Looper
import org.junit.Assert.assertEquals

/** /room_create: pick a cover, name the room and create it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class RoomCreateTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun createsMyRoomWithThePickedCoverAndName() {
        val me = signIn(server)
        // A temporary file gives the picker result a real path to hand back; its content is just
        // three arbitrary bytes.
        val cover = File.createTempFile("cover", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val activity = Robolectric.buildActivity(RoomCreateActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The main looper is drained first so pending layout work has run; emptyControls must then
        // report nothing for the whole window.
        assertEquals(emptyList<String>(), emptyControls(activity.window.decorView))

        activity.findViewById<android.view.View>(R.id.room_cover).performClick()
        // The cover click starts an activity for a result, and the test answers that exact intent
        // with RESULT_OK and both image extras set to the temp file's path.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("select_image_path", cover.path).putExtra("select_image_uri", cover.path))
        activity.findViewById<EditText>(R.id.room_name_edit).setText("my room")
        activity.findViewById<android.view.View>(R.id.room_create_btn).performClick()

        // Creation is asynchronous, so the check passes only once some room in the store matches
        // both the owner and the typed name.
        idleUntil { server.store.rooms.values.any { it.owner == me && it.name == "my room" } }
    }
}
