/*
 * Declares the game feature's contract: each getter resolves a nullable view model scoped to the
 * given ViewModelStoreOwner, and pushRedPacket hands over a red packet that may be null.
 */
package app.game

import androidx.lifecycle.ViewModelStoreOwner
import app.base.BaseModule
import app.viewmodel.GameInfoSource
import app.viewmodel.RedPacketViewModelContract
import app.viewmodel.RouletteViewModelContract
import com.calviren.misu.game.data.RedPacketInfo

interface GameModuleApi : BaseModule<GameModuleApi> {
    fun getGameViewModel(viewModelStoreOwner: ViewModelStoreOwner): GameInfoSource?

    fun getRouletteViewModel(viewModelStoreOwner: ViewModelStoreOwner): RouletteViewModelContract?

    fun getRedPacketViewModel(viewModelStoreOwner: ViewModelStoreOwner): RedPacketViewModelContract?

    fun pushRedPacket(info: RedPacketInfo?)

}
