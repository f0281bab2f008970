/*
 * Inert MusicModule: stopping and clearing do nothing, and getService and getPlayStateProvider
 * return null, so callers must cope with a missing provider.
 */
package app.music

import androidx.lifecycle.ViewModelStoreOwner
import music.player.state.MusicPlayStateProvider
import com.calviren.misu.music.data.StopMusicReason

class NoOpMusicModule : MusicModule {
    override fun stopMusic(reason: StopMusicReason) {
    }

    override fun getService(): MusicModule? {
        return null
    }

    override fun clear() {

    }

    override fun getPlayStateProvider(owner: ViewModelStoreOwner): MusicPlayStateProvider? {
        return null
    }
}
