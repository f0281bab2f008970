/*
 * Working MusicModule: stopMusic and clear go straight to the shared musicManager, and getService
 * returns this instance itself.
 */
package app.music

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import music.player.state.MusicPlayStateProvider
import com.calviren.misu.music.data.StopMusicReason
import com.calviren.misu.music.manager.musicManager
import com.calviren.misu.music.viewmodel.MusicViewModel

class MusicModuleImpl : MusicModule {

    override fun stopMusic(reason: StopMusicReason) {
        musicManager.stop(reason)
    }

    override fun getService(): MusicModule {
        return this
    }

    override fun clear() {
        musicManager.clear()
    }

    /**
     * ViewModelProvider returns the MusicViewModel already held in the owner's store, or creates
     * it on first request, so repeated calls with one owner share one instance and the result is
     * never null here.
     */
    override fun getPlayStateProvider(owner: ViewModelStoreOwner): MusicPlayStateProvider? {
        return ViewModelProvider(owner)
            .get(MusicViewModel::class.java)
    }
}
