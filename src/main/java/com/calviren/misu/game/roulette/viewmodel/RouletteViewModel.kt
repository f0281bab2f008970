/*
 * Bridges the roulette manager to the UI: push notifications are relayed into LiveData streams,
 * and bet and game-info requests return their outcome as Result2 values. The instance registers
 * itself as a manager listener in init and unregisters in onCleared, so notifications arrive only
 * while the ViewModel is alive. Requests run in scope. Manager failures pass through
 * mapRouletteError, and a success with a null payload becomes NetworkResultNullError.
 */
package com.calviren.misu.game.roulette.viewmodel

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.frame.arch.livedata.MutableResultLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.result.Result2
import app.game.data.mapRouletteError
import app.game.data.RouletteBetNotify
import app.game.data.RouletteGameInfo
import app.game.data.RoulettePlayerInfo
import app.game.data.RouletteRefundNotify
import app.game.data.RouletteWeedOutResultNotify
import app.roulette.callback.RouletteNotifyListener
import app.viewmodel.RouletteViewModelContract
import app.wallet.WalletModuleProxy
import com.calviren.frame.network.data.NetworkResultNullError
import com.calviren.misu.game.data.RouletteCancelNotify
import com.calviren.misu.game.data.RouletteRoomOwnerRebateNotify
import com.calviren.misu.game.data.RouletteWinnerResultNotify
import com.calviren.misu.game.roulette.manager.getRouletteManager
import com.calviren.misu.wallet.data.Currency
import com.calviren.misu.wallet.data.CurrencyNotSufficientError
import kotlinx.coroutines.launch
import kotlin.math.round

class RouletteViewModel :
    BaseViewModel(),
    RouletteViewModelContract,
    RouletteNotifyListener {
    /**
     * Backed by roundResultLiveData and filled by onRouletteStarted.
     */
    override val rouletteState: LiveData<RouletteBetNotify>
        get() = roundResultLiveData
    /**
     * Backed by stateLiveData and filled by onRouletteStateChanged with refund notifications.
     */
    override val rouletteInfo: LiveData<RouletteRefundNotify>
        get() = stateLiveData
    /**
     * Declared as read-only LiveData but created as MutableLiveData; onRouletteUpdated pushes
     * weed-out results into it.
     */
    val gameLiveData: LiveData<RouletteWeedOutResultNotify> = MutableLiveData()

    override val winnerResult: LiveData<RouletteWinnerResultNotify>
        get() = winnerResultLiveData
    override val rebateNotify: LiveData<RouletteRoomOwnerRebateNotify>
        get() = rebateLiveData

    private val roundResultLiveData = MutableLiveData<RouletteBetNotify>()
    private val winnerResultLiveData = MutableLiveData<RouletteWinnerResultNotify>()
    private val stateLiveData = MutableLiveData<RouletteRefundNotify>()

    /**
     * A single shared stream: every fetchRouletteGameInfo call emits into this same object.
     * getSuperWinnerInfo instead returns a fresh LiveData per call.
     */
    val gameInfoLiveData: LiveData<Result2<RouletteGameInfo>> = MutableLiveData()

    private val rebateLiveData = MutableLiveData<RouletteRoomOwnerRebateNotify>()
    /**
     * Filled by onRouletteCancelled.
     */
    val cancelLiveData: LiveData<RouletteCancelNotify> = MutableLiveData()

    init {
        // Pairs with removeListener in onCleared; without that removal the manager would keep
        // calling a cleared ViewModel.
        getRouletteManager().addListener(this)
    }

    /**
     * Returns a new LiveData per call. Example: a balance of 50 with a bet of 100 emits
     * CurrencyNotSufficientError at once and sends no request; a balance equal to the bet passes.
     */
    fun betting(betAmount: Int, roomId: Long): LiveData<Result2<Boolean>> {
        val liveData = MutableResultLiveData<Result2<Boolean>>()

        // 关卡1：余额是否足够？
        val currentBalance = WalletModuleProxy.instance.getCurrencyAmount(Currency.Coin)
        if (currentBalance < betAmount) {
            updateLiveData(liveData, Result2.Failure(CurrencyNotSufficientError()))
            return liveData
        }

        // 关卡2：执行下注请求
        scope.launch {
            // The success payload of placeBet is not used; the caller only receives true.
            val result = getRouletteManager().placeBet(betAmount, roomId)
            when (result) {
                is Result2.Success -> {
                    updateLiveData(liveData, Result2.Success(true))
                }
                is Result2.Failure -> {
                    val mappedError = mapRouletteError(result.error)
                    updateLiveData(liveData, Result2.Failure(mappedError))
                }
            }
        }
        return liveData
    }

    fun fetchRouletteGameInfo(roomId: Long) {
        scope.launch {
            // Same flow as getSuperWinnerInfo, but the result goes to gameInfoLiveData instead of
            // a per-call LiveData.
            when (val gameInfoResult = getRouletteManager().getSuperWinnerInfo(roomId)) {
                is Result2.Success -> {
                    val gameInfo = gameInfoResult.data.data ?: return@launch updateLiveData(
                        gameInfoLiveData,
                        Result2.Failure(NetworkResultNullError())
                    )
                    // A round that is not running is emitted as-is, without the second request.
                    if (!gameInfo.inProgress) {
                        updateLiveData(gameInfoLiveData, Result2.Success(gameInfo))
                        return@launch
                    }
                    // A round is running: load the current weed-out player and
                    // subtract the request time from the remaining seconds.
                    val time = SystemClock.elapsedRealtime()
                    val winnerResult = getRouletteManager().getLotteryResult(roomId)
                    // Milliseconds spent waiting on getLotteryResult, used to age the countdown
                    // from the first response.
                    val diff = SystemClock.elapsedRealtime() - time

                    // If the lottery request fails, gameInfo is still emitted with its original
                    // curWeedOutPlayer and leftSecond.
                    if (winnerResult is Result2.Success) {
                        gameInfo.curWeedOutPlayer = winnerResult.data.data
                        // Example: leftSecond 10 with diff 1600 ms gives round(1.6) = 2, so 8
                        // remains. kotlin.math.round sends ties to the even number, so 2500 ms
                        // subtracts 2. The result is clamped at 0.
                        gameInfo.leftSecond = (gameInfo.leftSecond - round(diff.toDouble() / 1000).toInt())
                            .coerceAtLeast(0)
                    }

                    updateLiveData(gameInfoLiveData, Result2.Success(gameInfo))
                }
                is Result2.Failure -> {
                    val mappedError = mapRouletteError(gameInfoResult.error)
                    updateLiveData(gameInfoLiveData, Result2.Failure(mappedError))
                }
            }
        }
    }

    /**
     * Contract version of the game-info fetch; each call gets its own LiveData, so concurrent
     * callers do not share results.
     */
    override fun getSuperWinnerInfo(roomId: Long): LiveData<Result2<RouletteGameInfo>> {
        val liveData = MutableResultLiveData<Result2<RouletteGameInfo>>()
        scope.launch {
            when (val gameInfoResult = getRouletteManager().getSuperWinnerInfo(roomId)) {
                is Result2.Success -> {
                    val gameInfo = gameInfoResult.data.data ?: return@launch updateLiveData(
                        liveData,
                        Result2.Failure(NetworkResultNullError())
                    )
                    if (!gameInfo.inProgress) {
                        updateLiveData(liveData, Result2.Success(gameInfo))
                        return@launch
                    }
                    // A round is running: load the current weed-out player and
                    // subtract the request time from the remaining seconds.
                    val time = SystemClock.elapsedRealtime()
                    val winnerResult = getRouletteManager().getLotteryResult(roomId)
                    val diff = SystemClock.elapsedRealtime() - time

                    if (winnerResult is Result2.Success) {
                        gameInfo.curWeedOutPlayer = winnerResult.data.data
                        gameInfo.leftSecond = (gameInfo.leftSecond - round(diff.toDouble() / 1000).toInt())
                            .coerceAtLeast(0)
                    }

                    updateLiveData(liveData, Result2.Success(gameInfo))
                }

                is Result2.Failure -> {
                    // The failure is mapped the same way as in fetchRouletteGameInfo.
                    updateLiveData(liveData, Result2.Failure(mapRouletteError(gameInfoResult.error)))
                }
            }
        }
        return liveData
    }

    /**
     * Makes only the lottery request. A success without a player becomes NetworkResultNullError,
     * so observers never receive a null player.
     */
    fun getRouletteRoundResult(roomId: Long): LiveData<Result2<RoulettePlayerInfo>> {
        val liveData = MutableResultLiveData<Result2<RoulettePlayerInfo>>()
        scope.launch {
            val roundResult = getRouletteManager().getLotteryResult(roomId)
            when (roundResult) {
                is Result2.Success -> {
                    val player = roundResult.data.data ?: return@launch updateLiveData(
                        liveData,
                        Result2.Failure(NetworkResultNullError())
                    )
                    updateLiveData(liveData, Result2.Success(player))
                }
                is Result2.Failure -> {
                    val mappedError = mapRouletteError(roundResult.error)
                    updateLiveData(liveData, Result2.Failure(mappedError))
                }
            }
        }
        return liveData
    }

    /**
     * The listener callbacks below only forward each notification into its matching stream.
     */
    override fun onRouletteStarted(notify: RouletteBetNotify) {
        updateLiveData(rouletteState, notify)
    }

    override fun onRouletteStateChanged(notify: RouletteRefundNotify) {
        updateLiveData(rouletteInfo, notify)
    }

    override fun onWinnerResult(notify: RouletteWinnerResultNotify) {
        updateLiveData(winnerResult, notify)
    }

    override fun onRouletteUpdated(notify: RouletteWeedOutResultNotify) {
        updateLiveData(gameLiveData, notify)
    }

    override fun onRouletteCancelled(notify: RouletteCancelNotify) {
        updateLiveData(cancelLiveData, notify)
    }

    override fun onRoomOwnerRebate(notify: RouletteRoomOwnerRebateNotify) {
        updateLiveData(rebateLiveData, notify)
    }

    override fun onCleared() {
        super.onCleared()
        // Runs after super.onCleared and stops the manager from delivering further notifications
        // to this instance.
        getRouletteManager().removeListener(this)
    }

}
