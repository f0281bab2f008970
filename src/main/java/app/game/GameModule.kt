/*
 * Exposes the game feature through one object that forwards every GameModuleApi call to whatever
 * getService() returns from the BaseDynamicModule base. createService() supplies a
 * NoOpGameModuleApi, whose getters all return null and whose pushRedPacket ignores its input, so
 * callers must be ready for null view models.
 */
package app.game

import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel.GameInfoSource
import app.viewmodel.RedPacketViewModelContract
import app.viewmodel.RouletteViewModelContract
import com.calviren.frame.aab.BaseDynamicModule
import com.calviren.misu.game.data.RedPacketInfo

/**
 * The object is both the module holder and a GameModuleApi itself, so callers can use GameModule
 * directly as the API.
 */
object GameModule : BaseDynamicModule<GameModuleApi>(GameModuleApi::class), GameModuleApi {

    override fun createService(): GameModuleApi {
        return NoOpGameModuleApi()
    }

    override fun getGameViewModel(viewModelStoreOwner: ViewModelStoreOwner): GameInfoSource? {
        return getService().getGameViewModel(viewModelStoreOwner)
    }

    override fun getRouletteViewModel(viewModelStoreOwner: ViewModelStoreOwner): RouletteViewModelContract? {
        return getService().getRouletteViewModel(viewModelStoreOwner)
    }

    override fun pushRedPacket(info: RedPacketInfo?) {
        getService().pushRedPacket(info)
    }

    override fun getRedPacketViewModel(viewModelStoreOwner: ViewModelStoreOwner): RedPacketViewModelContract? {
        return getService().getRedPacketViewModel(viewModelStoreOwner)
    }

    override fun getModuleName(): String {
        return "game"
    }

    /**
     * Returns null from every getter, including getService, and drops any pushed red packet.
     */
    class NoOpGameModuleApi : GameModuleApi {
        override fun getRedPacketViewModel(viewModelStoreOwner: ViewModelStoreOwner): RedPacketViewModelContract? {
            return null
        }

        override fun getService(): GameModuleApi? {
            return null
        }

        override fun pushRedPacket(info: RedPacketInfo?) {
        }

        override fun getGameViewModel(viewModelStoreOwner: ViewModelStoreOwner): GameInfoSource? {
            return null
        }

        override fun getRouletteViewModel(viewModelStoreOwner: ViewModelStoreOwner): RouletteViewModelContract? {
            return null
        }

    }
}
