package com.calviren.misu.music

import android.os.Looper
import app.music.model.MusicItem
import app.result.Result2
import com.calviren.frame.media.data.MediaMusicPlayState
import com.calviren.misu.App
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.music.manager.musicManager
import com.calviren.misu.music.viewmodel.MusicViewModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Room music: songs of the user's own list play into the voice channel for their length; a pause holds one, a skip moves on. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class MusicPlayTest : MusicTestBase() {

    @Test
    fun aSongOfMyMusicPlays() {
        RuntimeEnvironment.getApplication()
        // downloaded before: on the user's list on the server, and their files on the device (3 and 4 minutes long)
        val uid = userWithSong(1, "Song", "Singer", 180)
        server.store.music[2] = mapOf("musicId" to 2L, "name" to "Other", "singer" to "Singer", "duration" to 240, "musicUrl" to "http://music/2.mp3")
        server.store.myMusic.getValue(uid).add(2)
        val file = songFile(180_000)
        await { App.instance.database.musicListStorage.addItem(MusicItem(1, title = "Song", artist = "Singer", duration = 180, url = "http://music/1.mp3", path = file.path)) }
        await { App.instance.database.musicListStorage.addItem(MusicItem(2, title = "Other", artist = "Singer", duration = 240, url = "http://music/2.mp3", path = songFile(240_000).path)) }
        val viewModel = MusicViewModel()
        val states = ArrayList<Pair<Long?, MediaMusicPlayState>>()
        viewModel.getPlayEventLiveData().observeForever { states.add(it.first?.audioId to it.second) }
        val clock = shadowOf(Looper.getMainLooper())

        val song = (await { musicManager.getMyMusic() } as Result2.Success).data.first { it.audioId == 1L }
        assertEquals(file.path, song.path)
        viewModel.playMusic(song)

        idleUntil { (1L to MediaMusicPlayState.PLAY) in states }
        states.clear() // (the engine is the process's: a song an earlier test left playing was stopped before it)
        assertEquals(180_000, viewModel.getPlayIndex()) // its length
        clock.idleFor(Duration.ofMinutes(1))
        assertTrue(viewModel.getPlayPosition() in 60_000..61_000) // a minute in, still playing
        viewModel.pausePlayback()
        idleUntil { states.lastOrNull() == 1L to MediaMusicPlayState.PAUSE }
        val paused = viewModel.getPlayPosition()
        clock.idleFor(Duration.ofMinutes(5))
        assertEquals(paused, viewModel.getPlayPosition()) // held
        viewModel.resumePlayback()
        idleUntil { states.lastOrNull() == 1L to MediaMusicPlayState.PLAY }
        clock.idleFor(Duration.ofMinutes(2)) // the rest of it: in order, the next song follows
        idleUntil { states.lastOrNull() == 2L to MediaMusicPlayState.PLAY }
        assertEquals(listOf(1L to MediaMusicPlayState.STOP), states.filter { it.second == MediaMusicPlayState.STOP }) // once

        viewModel.playNext() // skipped: back to the first
        idleUntil { states.lastOrNull() == 1L to MediaMusicPlayState.PLAY }
        assertTrue(viewModel.getCurrentMusic()!!.playing) // the second song's stop is not the first's
        clock.idleFor(Duration.ofSeconds(10))
        assertTrue(viewModel.getPlayPosition() in 10_000..11_000)
        viewModel.stopPlayback()
    }

    @Test
    fun myMusicStoresASongsNewNameFromTheServer() {
        RuntimeEnvironment.getApplication()
        userWithSong(1, "Song", "Singer", 180) // renamed on the server since it was downloaded as "Old Name"
        val file = songFile(180_000)
        await { App.instance.database.musicListStorage.addItem(MusicItem(1, title = "Old Name", artist = "Singer", duration = 180, url = "http://music/1.mp3", path = file.path)) }

        val song = (await { musicManager.getMyMusic() } as Result2.Success).data.single()
        assertEquals("Song" to file.path, song.title to song.path)
        val stored = await { App.instance.database.musicListStorage.getItems() }.single()
        assertEquals("Song" to file.path, stored.title to stored.path)
    }
}
