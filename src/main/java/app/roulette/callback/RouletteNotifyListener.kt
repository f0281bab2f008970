/*
 * Callback for roulette push notifications, with one method per notification type. Listeners are
 * registered and removed through RouletteRepository's addListener and removeListener.
 */
package app.roulette.callback

import app.game.data.RouletteBetNotify
import app.game.data.RouletteRefundNotify
import app.game.data.RouletteWeedOutResultNotify
import com.calviren.misu.game.data.RouletteCancelNotify
import com.calviren.misu.game.data.RouletteRoomOwnerRebateNotify
import com.calviren.misu.game.data.RouletteWinnerResultNotify

/**
 * 轮盘推送回调监听
 */
interface RouletteNotifyListener {
    fun onRouletteStarted(notify: RouletteBetNotify)
    fun onRouletteUpdated(notify: RouletteWeedOutResultNotify)
    fun onWinnerResult(notify: RouletteWinnerResultNotify)
    fun onRoomOwnerRebate(notify: RouletteRoomOwnerRebateNotify)
    fun onRouletteCancelled(notify: RouletteCancelNotify)
    /**
     * Called with the refund notification type.
     */
    fun onRouletteStateChanged(notify: RouletteRefundNotify)
}
