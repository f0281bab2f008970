package com.calviren.misu.music

import android.media.MediaMetadataRetriever
import com.calviren.frame.room.data.LeaveRoomReason
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.music.local.LocalMusicFragment
import com.calviren.misu.music.manager.musicManager
import com.calviren.misu.room.openRoom
import com.calviren.misu.room.owner.ToolType
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.room.shown
import com.calviren.misu.room.tapTool
import com.calviren.misu.signIn
import com.calviren.misu.signInConnected
import com.calviren.misu.texts
import java.io.File
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import server.StandInServer
import com.calviren.misu.emptyControls
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** The room's music panel (the "more" panel's music tool, music/room): the My music tab lists the songs on the user's list on the server; its "+" opens the device's songs. */
@RunWith(RobolectricTestRunner::class)
class MusicScreenTest : MusicTestBase() {

    @Test
    fun myMusicListsTheSongsOnMyList() {
        val me = signInConnected(server, userWithSong(7, "Rain Song", "Ama", 180))
        val opened = openRoom(server.store.createRoom(me).roomId)

        val bottom = tapTool(opened.get(), ToolType.MUSIC)
        val panel = shown<MusicFragment> { bottom.childFragmentManager.fragments }
        idleUntil { "Rain Song" in texts(panel.requireView()) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(panel.requireView()))
        panel.requireView().findViewById<android.view.View>(com.calviren.misu.R.id.add_btn).performClick()
        shown<LocalMusicFragment> { panel.childFragmentManager.fragments }
        await { roomService.stateFlow.tryLeaveRoom(LeaveRoomReason.LOGOUT) }
        opened.destroy()
    }
}

/** The music tests' shared part: the stand-in server, and a signed-in user with a song on their list there. */
abstract class MusicTestBase {
    protected val server = StandInServer().start().pointApp()

    @After
    fun stop() {
        try {
            musicManager.clear() // the manager is process-wide; the room's exit clears it
            // the clear runs later on the manager's thread, whose queue Robolectric empties when the test ends:
            // a later call there returns once the clear has run
            await { musicManager.getRemoteMusic() }
        } finally {
            server.shutdown()
        }
    }

    /** A song's file on the device, [length] milliseconds long as the device's media reader reads it. */
    protected fun songFile(length: Int): File = File.createTempFile("song", ".mp3").also {
        it.deleteOnExit()
        ShadowMediaMetadataRetriever.addMetadata(it.path, MediaMetadataRetriever.METADATA_KEY_DURATION, length.toString())
    }

    /** Signs a new user in with the song [id] on their list on the server; returns the user. */
    protected fun userWithSong(id: Long, name: String, singer: String, duration: Int): Long {
        val uid = signIn(server)
        server.store.music[id] = mapOf("musicId" to id, "name" to name, "singer" to singer, "duration" to duration, "musicUrl" to "http://music/$id.mp3")
        server.store.myMusic[uid] = linkedSetOf(id)
        return uid
    }
}
