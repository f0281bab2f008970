/*
 * Connects the roulette HTTP API and server push events to registered UI listeners. The three
 * request methods call a RouletteApi service that is created lazily on first use. Six
 * ResultRepository inner listeners are registered with the network service when the manager is
 * constructed. Each one filters incoming pushes by tag and isValid, then its save hands the data
 * to a handler. The handler launches on the UI dispatcher and calls every registered
 * RouletteNotifyListener. Coroutines run in a scope with a SupervisorJob on a single background
 * dispatcher, so one failing child does not cancel the others.
 */
package com.calviren.misu.game.roulette.manager

import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.misu.App
import com.calviren.misu.game.data.RouletteCancelNotify
import com.calviren.misu.game.data.RouletteResultNotifyType
import com.calviren.misu.game.data.RouletteRoomOwnerRebateNotify
import com.calviren.misu.game.data.RouletteWinnerResultNotify
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import profile.module.ProfileModule
import app.room.RoomModule
import app.roulette.callback.RouletteNotifyListener
import app.roulette.api.RouletteApi
import app.roulette.repository.RouletteRepository
import app.game.data.RouletteBetNotify
import app.game.data.RouletteBetRequest
import app.game.data.RouletteGameInfo
import app.game.data.RoulettePlayerInfo
import app.game.data.RouletteRefundNotify
import app.game.data.RouletteWeedOutResultNotify
import app.network2.ResultRepository
import app.network.model.ApiResponse
import app.result.Result2
import j.m.a.util.sync.ListenerList

class RouletteManager : RouletteRepository, CoroutineScope {

    /**
     * With a SupervisorJob, an exception thrown by one listener callback fails only its own
     * coroutine and leaves the scope usable for later launches.
     */
    private val coroutineScope =
        CoroutineScope(SupervisorJob() + Dispatcher.instance.getSingleBgDispatcher())
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    /**
     * The service is built on the first request rather than at construction; Kotlin's default lazy
     * mode is synchronized, so concurrent first calls share one instance.
     */
    private val rouletteHttpServiceLazy = lazy {
        App.instance.networkService.create(RouletteApi::class.java)
    }
    private val listeners = ListenerList<RouletteNotifyListener>()

    private val refundNotifyListener = RefundNotifyListener()
    private val winnerNotifyListener = WinnerNotifyListener()
    private val weedOutNotifyListener = WeedOutNotifyListener()
    private val betNotifyListener = BetNotifyListener()
    private val roomOwnerNotifyListener = RoomOwnerNotifyListener()
    private val cancelNotifyListener = CancelNotifyListener()

    /**
     * Registration in init means pushes can reach the handlers as soon as the manager exists, even
     * before any listener is added.
     */
    init {
        App.instance.networkService.register(winnerNotifyListener)
        App.instance.networkService.register(betNotifyListener)
        App.instance.networkService.register(refundNotifyListener)
        App.instance.networkService.register(weedOutNotifyListener)
        App.instance.networkService.register(roomOwnerNotifyListener)
        App.instance.networkService.register(cancelNotifyListener)
    }


    /**
     * Suspends on the API call and returns its Result2 unchanged, without inspecting or unwrapping
     * it.
     */
    override suspend fun getLotteryResult(
        roomId: Long
    ): Result2<ApiResponse<RoulettePlayerInfo>> {
        return getRouletteHttpService().getLotteryResult(roomId)
    }

    override fun addListener(listener: RouletteNotifyListener) {
        listeners.add(listener)
    }

    override suspend fun getSuperWinnerInfo(roomId: Long): Result2<ApiResponse<RouletteGameInfo>> {
        return getRouletteHttpService().getRouletteGameInfo(roomId)
    }

    /**
     * Amount and room are packed into a RouletteBetRequest body; no validation of betAmount
     * happens here.
     */
    override suspend fun placeBet(betAmount: Int, roomId: Long): Result2<ApiResponse<Any?>> {
        return getRouletteHttpService().placeBet(RouletteBetRequest(betAmount, roomId))
    }

    override fun removeListener(listener: RouletteNotifyListener) {
        listeners.remove(listener)
    }

    private fun getRouletteHttpService(): RouletteApi {
        return rouletteHttpServiceLazy.value
    }

    /**
     * Passing the UI dispatcher overrides the scope's background dispatcher for this launch only,
     * so callbacks run on the UI thread under the scope's SupervisorJob. A bet push is reported to
     * listeners as onRouletteStarted.
     */
    private fun handleRouletteBetNotify(data: RouletteBetNotify) {
        launch(Dispatcher.instance.getUiDispatcher()) {
            listeners.forEach { it.onRouletteStarted(data) }
        }
    }

    private fun handleRouletteCancelNotify(data: RouletteCancelNotify) {
        launch(Dispatcher.instance.getUiDispatcher()) {
            listeners.forEach { it.onRouletteCancelled(data) }
        }
    }

    /**
     * A refund push is reported as onRouletteStateChanged.
     */
    private fun handleRouletteRefundNotify(data: RouletteRefundNotify) {
        launch(Dispatcher.instance.getUiDispatcher()) {
            listeners.forEach { it.onRouletteStateChanged(data) }
        }
    }

    private fun handleRouletteRoomOwnerRebateNotify(data: RouletteRoomOwnerRebateNotify) {
        launch(Dispatcher.instance.getUiDispatcher()) {
            listeners.forEach { it.onRoomOwnerRebate(data) }
        }
    }

    /**
     * A weed-out result is reported as onRouletteUpdated.
     */
    private fun handleRouletteWeedOutResultNotify(data: RouletteWeedOutResultNotify) {
        launch(Dispatcher.instance.getUiDispatcher()) {
            listeners.forEach { it.onRouletteUpdated(data) }
        }
    }

    private fun handleRouletteWinnerResultNotify(data: RouletteWinnerResultNotify) {
        launch(Dispatcher.instance.getUiDispatcher()) {
            listeners.forEach { it.onWinnerResult(data) }
        }
    }

    /**
     * The room filter lives in save, not isValid, so any non-null refund passes validation and is
     * dropped here if it belongs to another room.
     */
    inner class RefundNotifyListener : ResultRepository<RouletteRefundNotify>() {
        private val eventName = "SUPER_WINNER_REFUND_NOTIFY"

        override fun getTag(): String {
            return eventName
        }

        override fun isValid(data: RouletteRefundNotify?): Boolean {
            return data != null
        }

        override fun save(data: RouletteRefundNotify) {
            val roomId = RoomModule.getRoomId()
            // With no current room (null), nothing is delivered; for example, current room 42 and
            // data.roomId 7 also drops the refund.
            if (roomId != null && roomId == data.roomId) {
                handleRouletteRefundNotify(data)
            }
        }
    }

    inner class WinnerNotifyListener : ResultRepository<RouletteWinnerResultNotify>() {
        private val eventName = "SUPER_WINNER_RESULT_NOTIFY"

        override fun getTag(): String {
            return eventName
        }

        override fun isValid(data: RouletteWinnerResultNotify?): Boolean {
            // Only results of type Win pass, so the weed-out listener on the same tag handles the
            // remaining type.
            return data != null && data.type == RouletteResultNotifyType.Win.type
        }

        override fun save(data: RouletteWinnerResultNotify) {
            handleRouletteWinnerResultNotify(data)
        }
    }

    // Shares the result tag with the winner listener; only weed-out results pass here.
    inner class WeedOutNotifyListener : ResultRepository<RouletteWeedOutResultNotify>() {
        private val eventName = "SUPER_WINNER_RESULT_NOTIFY"

        override fun getTag(): String {
            return eventName
        }

        override fun isValid(data: RouletteWeedOutResultNotify?): Boolean {
            // This type check is the only thing that separates this listener from the winner
            // listener on the same tag.
            return data != null && data.type == RouletteResultNotifyType.WeedOut.type
        }

        override fun save(data: RouletteWeedOutResultNotify) {
            handleRouletteWeedOutResultNotify(data)
        }
    }

    inner class BetNotifyListener : ResultRepository<RouletteBetNotify>() {
        private val eventName = "SUPER_WINNER_BET_NOTIFY"

        override fun getTag(): String {
            return eventName
        }

        override fun save(data: RouletteBetNotify) {
            handleRouletteBetNotify(data)
        }

        override fun isValid(data: RouletteBetNotify?): Boolean {
            return data != null
        }
    }

    inner class RoomOwnerNotifyListener : ResultRepository<RouletteRoomOwnerRebateNotify>() {
        private val eventName = "SUPER_WINNER_ROOM_OWNER_NOTIFY"

        override fun getTag(): String {
            return eventName
        }

        override fun isValid(data: RouletteRoomOwnerRebateNotify?): Boolean {
            // Only rebates whose uid equals the cached uid of the current user are delivered.
            return data != null && data.uid == ProfileModule.getCachedUid()
        }

        override fun save(data: RouletteRoomOwnerRebateNotify) {
            handleRouletteRoomOwnerRebateNotify(data)
        }
    }

    inner class CancelNotifyListener : ResultRepository<RouletteCancelNotify>() {
        private val eventName = "SUPER_WINNER_CANCEL_NOTIFY"

        override fun getTag(): String {
            return eventName
        }

        override fun isValid(data: RouletteCancelNotify?): Boolean {
            // Unlike the refund listener, the room check happens in isValid. Null data gives null
            // on the left, so it matches only when getRoomId() is also null.
            return data?.roomId == RoomModule.getRoomId()
        }

        override fun save(data: RouletteCancelNotify) {
            handleRouletteCancelNotify(data)
        }
    }
}
