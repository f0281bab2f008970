package com.calviren.misu.music

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.calviren.misu.idleUntil
import com.calviren.misu.music.manager.musicManager
import com.calviren.misu.signIn
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** The room's music panel: the My music tab lists the songs on the user's list on the server. */
@RunWith(RobolectricTestRunner::class)
class MusicScreenTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() {
        musicManager.clear() // the manager is process-wide; the room's exit clears it
        server.shutdown()
    }

    @Test
    fun myMusicListsTheSongsOnMyList() {
        val uid = signIn(server)
        server.store.music[7] = mapOf("musicId" to 7, "name" to "Rain Song", "singer" to "Ama", "duration" to 180, "musicUrl" to "http://music/7.mp3")
        server.store.myMusic[uid] = linkedSetOf(7L)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        val panel = MusicFragment()
        panel.show(activity.supportFragmentManager)

        idleUntil { panel.view?.let { "Rain Song" in texts(it) } == true }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
