/*
 * Exposes music play state: a loading LiveData, the current state, a reset, and a LiveData of
 * item, state and reason triples.
 */
package music.player.state

import androidx.lifecycle.LiveData
import app.music.model.MusicItem
import com.calviren.frame.media.data.MediaMusicPlayState
import com.calviren.frame.media.data.MediaMusicReason

interface MusicPlayStateProvider {

    fun isLoading(): LiveData<Boolean>

    fun getPlayState(): MediaMusicPlayState

    fun reset()

    fun getPlayEventLiveData(): LiveData<Triple<MusicItem?, MediaMusicPlayState, MediaMusicReason>>
}
