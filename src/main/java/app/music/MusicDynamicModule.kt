/*
 * Exposes the music feature as one object that is both a BaseDynamicModule and a MusicModule, and
 * forwards stopMusic, clear and getPlayStateProvider to whatever getService() returns.
 * createService supplies a NoOpMusicModule, so calls that reach that instance do nothing and yield
 * null.
 */
package app.music

import androidx.lifecycle.ViewModelStoreOwner
import music.player.state.MusicPlayStateProvider
import com.calviren.frame.aab.BaseDynamicModule
import com.calviren.misu.music.data.StopMusicReason

object MusicDynamicModule : BaseDynamicModule<MusicModule>(MusicModule::class), MusicModule {

    override fun getModuleName(): String = "music"

    override fun createService(): MusicModule {
        return NoOpMusicModule()
    }

    override fun clear() {
        getService().clear()
    }

    override fun stopMusic(reason: StopMusicReason) {
        getService().stopMusic(reason)
    }

    override fun getPlayStateProvider(owner: ViewModelStoreOwner): MusicPlayStateProvider? {
        return getService().getPlayStateProvider(owner)
    }


}
