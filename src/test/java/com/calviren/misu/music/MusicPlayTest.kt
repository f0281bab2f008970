package com.calviren.misu.music

import app.music.model.MusicItem
import app.result.Result2
import com.calviren.frame.media.data.MediaMusicPlayState
import com.calviren.misu.App
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.music.manager.musicManager
import com.calviren.misu.music.viewmodel.MusicViewModel
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Room music: a song of the user's own list is played into the voice channel. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class MusicPlayTest : MusicTestBase() {

    @Test
    fun aSongOfMyMusicPlays() {
        RuntimeEnvironment.getApplication()
        // downloaded before: on the user's list on the server, and its file on the device
        userWithSong(1, "Song", "Singer", 200)
        val file = File.createTempFile("song", ".mp3")
        await { App.instance.database.musicListStorage.addItem(MusicItem(1, title = "Song", artist = "Singer", duration = 200, url = "http://music/1.mp3", path = file.path)) }
        val viewModel = MusicViewModel()
        val states = ArrayList<Pair<Long?, MediaMusicPlayState>>()
        viewModel.getPlayEventLiveData().observeForever { states.add(it.first?.audioId to it.second) }

        val song = (await { musicManager.getMyMusic() } as Result2.Success).data.single()
        assertEquals(file.path, song.path)
        viewModel.playMusic(song)

        idleUntil { (1L to MediaMusicPlayState.PLAY) in states }
        viewModel.stopPlayback()
    }
}
