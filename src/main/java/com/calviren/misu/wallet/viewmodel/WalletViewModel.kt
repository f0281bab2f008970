/*
 * Exposes wallet balances, product lists, purchase and exchange outcomes, and diamond and recharge
 * history to the UI as LiveData. The view model registers itself as a balance listener when it is
 * built and removes itself in onCleared. While registered, every coin or diamond change reported
 * by walletManager is pushed into coinLiveData or diamondLiveData. Each request method launches a
 * coroutine in scope, calls walletManager or payManager, and posts the outcome. Results go either
 * to one of the long-lived LiveData fields, or to a new LiveData that is created per call and
 * returned to the caller.
 */
package com.calviren.misu.wallet.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.gift.data.GiftInfo
import com.calviren.misu.profile.data.UserInfo
import com.calviren.misu.wallet.R
import com.calviren.misu.wallet.data.Currency
import com.calviren.misu.wallet.data.PayChannel
import com.calviren.misu.wallet.manager.walletManager
import com.calviren.misu.wallet.pay.payManager
import com.calviren.misu.wallet.stat.PayStatEvent
import kotlinx.coroutines.launch
import gift.GiftModule
import profile.module.ProfileModule
import app.wallet.listener.BalanceListener
import app.wallet.model.ExchangeErrorMapper
import app.wallet.model.GetUserCurrencyResult
import app.wallet.model.GoldDiamondConfigInfo
import app.wallet.model.PayerMaxOrderStatus
import app.wallet.model.ProductInfo
import app.wallet.model.UserDiamondRecordInfo
import app.wallet.model.UserRechargeRecordInfo
import app.wallet2.WalletSource
import app.core.frame.arch.livedata.MutableResultLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.log.Logger2
import app.result.ApiError
import app.result.Result2 as Result
import app.ui.toast.showToastResWithDuration

/**
 * observeBalance, getBalance and refresh read and drive the coin balance that onBalancesChanged
 * keeps current.
 */
internal class WalletViewModel : BaseViewModel(), WalletSource, BalanceListener {
    /**
     * 用户可用货币列表信息
     */
    val userCurrencyLiveData: LiveData<Result<GetUserCurrencyResult>> =
        MutableLiveData()

    /**
     * Written only by onBalancesChanged for Currency.Coin; observeBalance hands out this same
     * instance.
     */
    val coinLiveData: LiveData<Result<Long>> = MutableLiveData()

    /**
     * Written only by onBalancesChanged for Currency.Diamond; getMyDiamondCount starts a fetch but
     * posts nothing here itself.
     */
    val diamondLiveData: LiveData<Result<Long>> = MutableLiveData()

    val productsLiveData: LiveData<Result<List<ProductInfo>>> =
        MutableLiveData()

    val exchangeLiveData: LiveData<Result<Boolean>> = MutableLiveData()

    val diamondTransferConfigLiveData
            : LiveData<Result<List<GoldDiamondConfigInfo>>> =
        MutableLiveData()

    /**
     * Each element pairs a record with the sender's UserInfo and the gift icon URL; either is null
     * when the lookup missed or was skipped.
     */
    val diamondRecordsLiveData:
            LiveData<Result<List<Triple<UserDiamondRecordInfo, UserInfo?, String?>>>> =
        MutableLiveData()

    val rechargeRecordsLiveData:
            LiveData<Result<List<UserRechargeRecordInfo>>> =
        MutableLiveData()

    /**
     * Only markFirstPay writes it, always with true; nothing in this class sets it back to false.
     */
    val firstPayLiveData: LiveData<Boolean> = MutableLiveData()

    init {
        // Paired with removeBalanceListener in onCleared, so the manager stops calling into a
        // cleared view model.
        walletManager.addBalanceListener(this)
    }

    override fun onBalancesChanged(
        changes: Map<Currency, Long>
    ) {
        // Only Coin and Diamond are handled; other currencies are ignored. For example, {Coin=500,
        // Diamond=20} sets sequenceId to 500, posts 500 to coinLiveData and posts 20 to
        // diamondLiveData.
        changes.forEach { (currency, balance) ->
            when (currency) {
                Currency.Coin -> {
                    // getBalance returns this stored value, so it keeps tracking the latest coin
                    // balance.
                    walletManager.sequenceId = balance
                    postResult(coinLiveData, Result.Success(balance))
                }

                Currency.Diamond -> {
                    postResult(diamondLiveData, Result.Success(balance))
                }

                else -> {}
            }
        }
    }

    fun buyProduct(
        activity: Activity,
        productInfo: ProductInfo
    ): LiveData<Result<Any>> {
        // A new LiveData per call keeps the outcome of one purchase separate from any other
        // purchase.
        val liveData = MutableResultLiveData<Result<Any>>()
        scope.launch {
            when (val result =
                payManager.buyProduct(activity, productInfo)) {
                is Result.Success -> {
                    Logger2.d(TAG, "onBuySuccess")
                    showToastResWithDuration(R.string.wallet_buy_success, 0)
                    // After a successful purchase, the Google product list is reloaded into
                    // productsLiveData. The channel is fixed here rather than taken from
                    // productInfo.
                    getRechargeList(PayChannel.Google)
                    // The success event carries the product's coin amount and price currency code,
                    // with result SUCCESS.
                    val event = PayStatEvent(
                        action = CommonEventValue.Action.BTN_CLICK
                    )
                    event.btn.set(PayStatEvent.Btn.RECHARGE)
                    event.type.set(PayStatEvent.Type.GOOGLE)
                    event.amount.set(productInfo.coin)
                    event.currency.set(productInfo.priceCurrencyCode)
                    event.result.set(CommonEventValue.Result.SUCCESS)
                    event.report()
                    postResult(liveData, result)
                }

                is Result.Failure -> {
                    // 支付失败
                    val resCode = result.error.serverCode
                    Logger2.f(TAG, "onBuyFailed, resCode${resCode}")
                    // Code 1007 shows the user-cancel toast, and 1008 shows the verify-fail toast
                    // with duration argument 1. Any other code, including null, shows the generic
                    // buy-fail toast.
                    when (resCode) {
                        1007 -> {
                            showToastResWithDuration(R.string.wallet_user_cancel, 0)
                        }

                        1008 -> {
                            showToastResWithDuration(
                                R.string.wallet_verify_fail, 1
                            )
                        }

                        else -> {
                            showToastResWithDuration(
                                R.string.wallet_buy_fail, 0
                            )
                        }
                    }
                    // The failure event has the same fields as the success event, plus the server
                    // code.
                    val event = PayStatEvent(
                        action = CommonEventValue.Action.BTN_CLICK
                    )
                    event.btn.set(PayStatEvent.Btn.RECHARGE)
                    event.type.set(PayStatEvent.Type.GOOGLE)
                    event.amount.set(productInfo.coin)
                    event.currency.set(productInfo.priceCurrencyCode)
                    event.result.set(CommonEventValue.Result.FAILED)
                    event.code.set(resCode)
                    event.report()

                    postResult(liveData, result)
                }
            }
        }
        return liveData
    }

    /**
     * Success is reduced to true. Failure is mapped through ExchangeErrorMapper, and a result that
     * is neither posts nothing.
     */
    fun exchange(id: Long) {
        scope.launch {
            val result = walletManager.exchange(id)
            if (result is Result.Success) {
                postResult(exchangeLiveData, Result.Success(true))
            } else if (result is Result.Failure) {
                postResult(
                    exchangeLiveData,
                    Result.Failure(ExchangeErrorMapper.mapError(result.error))
                )
            }
        }
    }

    /**
     * Enriches the records by batch-fetching each distinct gift and sender only once. For example,
     * three records with gift ids 5, 5 and 0 trigger one lookup for gift 5, and the third record
     * gets a null icon.
     */
    fun getDiamondRecordList() {
        scope.launch {
            val result = walletManager.getDiamondRecords()
            if (result is Result.Success) {
                val data = result.data.data

                val giftIds = mutableSetOf<Long>()
                val senderIds = mutableSetOf<Long>()
                data?.forEach {
                    // Ids of zero or below are never looked up, so those records keep null in
                    // their Triple.
                    if (it.giftId > 0) {
                        giftIds.add(it.giftId.toLong())
                    }
                    if (it.sender > 0) {
                        senderIds.add(it.sender.toLong())
                    }
                }

                val giftMap = mutableMapOf<Long, GiftInfo>()
                var userMap = mapOf<Long, UserInfo>()

                // Each lookup is skipped when there are no ids. A failed lookup leaves its map
                // empty, and the records are still posted with nulls.
                if (giftIds.isNotEmpty()) {
                    val result = GiftModule.getGiftsByIds(giftIds)
                    if (result is Result.Success) {
                        result.data?.filterNotNull()?.forEach {
                            giftMap[it.id] = it
                        }
                    }
                }

                if (senderIds.isNotEmpty()) {
                    val result = ProfileModule.getUsersInfoByUid(senderIds, false)
                    if (result is Result.Success) {
                        userMap = result.data
                    }
                }

                // When the record list itself is null, an empty list is posted as Success.
                val users = data?.map {
                    Triple(it, userMap[it.sender.toLong()], giftMap[it.giftId.toLong()]?.iconUrl)
                }.orEmpty()

                postResult(diamondRecordsLiveData, Result.Success(users))
            } else {
                // Every non-Success result becomes a Failure with a new ApiError, so the original
                // error is not passed on.
                postResult(diamondRecordsLiveData, Result.Failure(ApiError()))
            }
        }
    }

    fun getDiamondTransferGoldConfig(versionCode: Long) {
        scope.launch {
            val result = walletManager.getDiamondTransferGoldConfig(versionCode)
            if (result is Result.Success) {
                postResult(
                    diamondTransferConfigLiveData,
                    Result.Success(result.data.data!!)
                )
            } else {
                // As with the other record loaders, the manager's error is replaced by a default
                // ApiError.
                postResult(
                    diamondTransferConfigLiveData,
                    Result.Failure(ApiError())
                )
            }
        }
    }

    /**
     * The new diamond count reaches diamondLiveData only through onBalancesChanged.
     */
    fun getMyDiamondCount() {
        scope.launch {
            walletManager.fetchBalance(Currency.Diamond)
        }
    }

    fun getRechargeList(channel: PayChannel) {
        scope.launch {
            val result = payManager.getRechargeList(channel)
            // The result is posted unchanged, failures included.
            postResult(productsLiveData, result)
        }
    }

    fun getRechargeRecordList() {
        scope.launch {
            val result = walletManager.getRechargeRecords()
            if (result is Result.Success) {
                val data = result.data.data!!
                postResult(rechargeRecordsLiveData, Result.Success(data))
            } else {
                // The manager's error is replaced by a default ApiError, the same way
                // getDiamondRecordList does it.
                postResult(rechargeRecordsLiveData, Result.Failure(ApiError()))
            }
        }
    }

    fun markFirstPay() {
        postResult(firstPayLiveData, true)
    }

    fun queryPayerMaxOrder(orderId: String): LiveData<Result<PayerMaxOrderStatus>> {
        // A new LiveData per call lets each order id be polled on its own.
        val liveData = MutableResultLiveData<Result<PayerMaxOrderStatus>>()
        scope.launch {
            val result = walletManager.queryPayermaxOrder(orderId)
            postResult(liveData, result)
        }
        return liveData
    }

    override fun observeBalance(): LiveData<Result<Long>> =
        coinLiveData

    fun setupPayChannel(channel: PayChannel): LiveData<Result<Any?>> {
        // A new LiveData per call carries this channel's connect result straight back to the
        // caller.
        val liveData = MutableResultLiveData<Result<Any?>>()
        scope.launch {
            val result = payManager.connect(channel)
            postResult(liveData, result)
        }
        return liveData
    }

    /**
     * Returns the coin balance last stored by onBalancesChanged.
     */
    override fun getBalance(): Long =
        walletManager.sequenceId

    override fun onCleared() {
        super.onCleared()
        walletManager.removeBalanceListener(this)
    }

    override fun refresh() {
        scope.launch {
            // Only the coin balance is refreshed here; diamonds are fetched through
            // getMyDiamondCount.
            walletManager.fetchBalance(Currency.Coin)
        }
    }

    /**
     * 获取用户可用货币列表
     */
    fun getMyCurrencyList() {
        scope.launch {
            val result: Result<GetUserCurrencyResult> = walletManager.getUserCurrency()
            // The manager's result, success or failure, is posted as is.
            postResult(
                liveData = userCurrencyLiveData, value = result
            )
        }
    }

    companion object {
        /**
         * Log tag used by the purchase success and failure logs in buyProduct.
         */
        const val TAG = "tag_wallet"
    }
}
