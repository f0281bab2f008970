/*
 * Keeps an in-memory cache of the current user's balance for each currency and tells registered
 * BalanceListener instances when it changes. Balances arrive two ways: wallet API currency queries
 * made through getCurrency, and results delivered to the inner CurrencyNotifyListener registered
 * with the network service. Both paths go through updateCurrencies, which drops data for another
 * uid and entries with unrecognized currency types. When the listener registered with
 * addNetworkListener reports true, a full coin-and-diamond query is launched on this manager's own
 * scope. The remaining methods forward to WalletApi or unwrap its response payloads.
 */
package com.calviren.misu.wallet.manager

import profile.module.ProfileModule
import app.wallet.listener.BalanceListener
import app.wallet.model.GetUserCurrencyResult
import app.wallet.model.PayerMaxOrderStatus
import app.wallet.api.WalletApi
import app.wallet.repository.WalletRepository
import j.m.a.util.sync.ListenerList
import app.network2.ResultRepository
import app.result.ApiError
import app.result.Result2
import app.util.ValueListener
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.util.addNetworkListener
import com.calviren.misu.App
import com.calviren.misu.wallet.data.Currency
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext

class WalletManager : WalletRepository, ValueListener, CoroutineScope {
    override var sequenceId: Long = 0

    /**
     * The SupervisorJob keeps one failed launched coroutine from cancelling the scope, so later
     * refresh calls still run on the UI dispatcher.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatcher.uiDispatcher
    )
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * The API service is created on first use rather than during construction.
     */
    private val walletHttpService: WalletApi by lazy {
        App.instance.networkService.create(WalletApi::class.java)
    }

    /**
     * Missing entries read as 0 in getBalance. Entries are only overwritten by updateCurrencies or
     * emptied by clear.
     */
    private val currencyBalances = ConcurrentHashMap<Currency, Long>()

    private val currencyListeners = ListenerList<BalanceListener>()

    private val currencyNotifyListener = CurrencyNotifyListener()

    /**
     * Registering in the constructor means pushes and network changes update the cache from the
     * moment the instance exists.
     */
    init {
        addNetworkListener(this)
        App.instance.networkService.addListener(currencyNotifyListener)
    }

    override fun getBalance(currency: Currency): Long {
        return currencyBalances[currency] ?: 0
    }

    /**
     * Listeners are not notified here, so every balance reads 0 until the next update arrives.
     */
    override fun clear() {
        currencyBalances.clear()
    }

    /**
     * The cache is updated inside getCurrency. The returned value is the first currencyInfo
     * entry's value, or 0 when that list is null or empty.
     */
    override suspend fun fetchBalance(currency: Currency): Result2<Long> {
        val result = getCurrency(currency.value.toString())
        return when (result) {
            is Result2.Success -> {
                val balance = result.data.currencyInfo?.firstOrNull()?.currencyValue ?: 0L
                this.sequenceId = balance
                Result2.Success(balance)
            }

            is Result2.Failure -> result
        }
    }

    /**
     * Success responses update the cache before the unwrapped payload is returned. Failures pass
     * through unchanged and leave the cache untouched.
     */
    private suspend fun getCurrency(type: String): Result2<GetUserCurrencyResult> {
        return when (val result = walletHttpService.getUserCurrency(type)) {
            is Result2.Success -> {
                val data = result.data.data!!
                updateCurrencies(data)
                Result2.Success(data)
            }

            is Result2.Failure -> result
        }
    }

    /**
     * The change map holds every recognized entry in the response, even when its value equals the
     * cached one. For example, a coin entry of 100 plus an unrecognized type gives one
     * notification with {Coin=100}.
     */
    private fun updateCurrencies(data: GetUserCurrencyResult) {
        // Ignore balances that belong to another user
        if (data.uid != ProfileModule.getCachedUid()) return
        val changedCurrencies = mutableMapOf<Currency, Long>()
        data.currencyInfo?.forEach {
            val currency = Currency.fromValue(it.currencyType) ?: return@forEach
            val value = it.currencyValue
            this.currencyBalances[currency] = value
            changedCurrencies[currency] = value
        }
        // Listeners are skipped when no entry had a recognized currency.
        if (changedCurrencies.isNotEmpty()) {
            notifyCurrencyChanged(changedCurrencies)
        }
    }

    override suspend fun isFirstPay() = walletHttpService.isFirstPay()

    override suspend fun getDiamondRecords() = walletHttpService.getDiamondRecords()

    override suspend fun getRechargeRecords() = walletHttpService.getRechargeRecords()

    /**
     * Both types are sent in one comma-separated request, so a single response updates both cached
     * balances.
     */
    override suspend fun getUserCurrency(): Result2<GetUserCurrencyResult> {
        // 全部查询:金币和钻石
        return getCurrency("${Currency.Coin.value.toInt()},${Currency.Diamond.value.toInt()}")
    }

    override suspend fun exchange(id: Long) = walletHttpService.exchange(id)

    override suspend fun getDiamondTransferGoldConfig(version: Long) = walletHttpService.getDiamondTransferGoldConfig(version)

    override suspend fun queryPayermaxOrder(orderNo: String): Result2<PayerMaxOrderStatus> {
        val result = walletHttpService.queryPayermaxOrder(orderNo)
        if (result is Result2.Success) {
            return Result2.Success(result.data.data!!)
        }
        return Result2.Failure(ApiError())
    }

    /**
     * Yields true only when the returned pay-type list is non-null and non-empty.
     */
    suspend fun checkThirdPayOpen(type: Int, code: String): Result2<Boolean> {
        val result = walletHttpService.getPayTypes(type, code)
        if (result is Result2.Success) {
            return Result2.Success(!result.data.data.isNullOrEmpty())
        }
        return Result2.Failure(ApiError())
    }

    /**
     * The result is discarded, so its effect shows up only through the cache and the listeners.
     */
    override fun refresh() {
        launch { getUserCurrency() }
    }

    override fun onValueChanged(enabled: Boolean) {
        if (enabled) {
            refresh()
        }
    }

    override fun addBalanceListener(listener: BalanceListener) {
        currencyListeners.add(listener)
    }

    override fun removeBalanceListener(listener: BalanceListener) {
        currencyListeners.remove(listener)
    }

    /**
     * As an inner class it can feed data pushed by the network service into the same
     * updateCurrencies path as HTTP responses, including the uid check.
     */
    private inner class CurrencyNotifyListener : ResultRepository<GetUserCurrencyResult>() {
        private val key = "CURRENCY_NOTIFY"

        override fun getTag(): String =
            key

        override fun save(data: GetUserCurrencyResult) = updateCurrencies(data)

        override fun isValid(data: GetUserCurrencyResult?) = data != null
    }

    /**
     * Listeners run synchronously on whichever thread called updateCurrencies.
     */
    private fun notifyCurrencyChanged(changed: Map<Currency, Long>) {
        currencyListeners.forEach {
            it.onBalancesChanged(changed)
        }
    }
}
