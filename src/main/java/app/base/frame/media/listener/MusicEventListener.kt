package app.base.frame.media.listener

import com.calviren.frame.media.data.MediaMusicPlayState
import com.calviren.frame.media.data.MediaMusicReason

/**
 * Events of the track the music media service plays, named by its file path.
 */
interface MusicEventListener {
    fun onMusicPlayProgress(filePath: String, progress: Float) {}

    fun onMusicPlayStateChanged(filePath: String, state: MediaMusicPlayState, reason: MediaMusicReason) {}
}
