/*
 * Supplies the working GameModuleApi by asking ViewModelProvider for view models held in the
 * caller's ViewModelStoreOwner, so repeated calls with the same owner get the same instance. Red
 * packets go to the red-packet manager, and getService returns this object itself.
 */
package app.game

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel.GameInfoSource
import app.viewmodel.RedPacketViewModelContract
import app.viewmodel.RouletteViewModelContract
import app.viewmodel.RouletteViewModelFactory
import com.calviren.misu.game.data.RedPacketInfo
import com.calviren.misu.game.redpacket.manager.getRedPacketManager
import com.calviren.misu.game.redpacket.viewmodel.RedPacketViewModel
import com.calviren.misu.game.roulette.viewmodel.RouletteViewModel
import com.calviren.misu.game.viewmodel.GameViewModel

class GameModuleImpl : GameModuleApi {
    override fun getGameViewModel(viewModelStoreOwner: ViewModelStoreOwner): GameInfoSource? {
        // No factory is passed, so GameViewModel is built by the owner's default factory.
        return ViewModelProvider(viewModelStoreOwner).get(GameViewModel::class.java)
    }

    override fun getRouletteViewModel(viewModelStoreOwner: ViewModelStoreOwner): RouletteViewModelContract? {
        return ViewModelProvider(viewModelStoreOwner, RouletteViewModelFactory()).get(RouletteViewModel::class.java)
    }

    override fun pushRedPacket(info: RedPacketInfo?) {
        // A null info is ignored; only non-null packets reach saveRedPacketInfo.
        info?.let { getRedPacketManager().saveRedPacketInfo(it) }
    }

    override fun getRedPacketViewModel(viewModelStoreOwner: ViewModelStoreOwner): RedPacketViewModelContract? {
        // This uses the same RouletteViewModelFactory as the roulette getter, so that factory
        // decides how RedPacketViewModel is constructed.
        return ViewModelProvider(
            viewModelStoreOwner,
            RouletteViewModelFactory()
        ).get(RedPacketViewModel::class.java)
    }

    override fun getService(): GameModuleApi? {
        return this
    }

}
