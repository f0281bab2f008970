/*
 * Checks that the room's music bar follows a song played through the view model. It seeds one song
 * for a signed-in user on the server and stores the same song with a local file in the app's
 * database. It then inflates the player bar into a bare activity, attaches MusicControlComp to it,
 * and plays the song fetched from musicManager. Finally it advances the main looper's clock and
 * checks the bar's time and progress.
 */
package com.calviren.misu.music

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.music.binding.PlayerBarBinding
import app.music.model.MusicItem
import app.result.Result2
import com.calviren.misu.App
import com.calviren.misu.R
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.music.manager.musicManager
import com.calviren.misu.music.view.MusicControlComp
import com.calviren.misu.music.viewmodel.MusicViewModel
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The room's music bar (MusicControlComp): a song played from my music shows there by name, with its played time and bar moving as it plays. */
@RunWith(RobolectricTestRunner::class)
class MusicControlTest : MusicTestBase() {

    @Test
    fun thePlayingSongShowsInTheBar() {
        userWithSong(1, "Song", "Singer", 200)
        // The 200_000 ms file length matches the song's 200-second duration on the server and in
        // the database.
        val file = songFile(200_000)
        await { App.instance.database.musicListStorage.addItem(MusicItem(1, title = "Song", artist = "Singer", duration = 200, url = "http://music/1.mp3", path = file.path)) }
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val bar = PlayerBarBinding.bind(screen.get().layoutInflater.inflate(R.layout.music_layout_player_bar, null))
        MusicControlComp(screen.get(), bar).attach()

        // single() fails the test unless exactly one song comes back.
        val song = (await { musicManager.getMyMusic() } as Result2.Success).data.single()
        // The view model is taken from the same activity the bar component was attached to.
        ViewModelProvider(screen.get()).get(MusicViewModel::class.java).playMusic(song)
        idleUntil { bar.root.visibility == View.VISIBLE && bar.musicName.text.toString() == "Song" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20)) // 20 of its 200 seconds play
        // 20 s of the 200 s song is one tenth, which the bar is expected to show as progress 10.
        idleUntil { bar.playTime.text.toString() == "00:20" && bar.playProgress.progress == 10 }
        // Destroying the activity ends the test with nothing left attached.
        screen.destroy()
    }
}
