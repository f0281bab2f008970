/*
 * Wallet data contract: balances per Currency are read synchronously through getBalance, and
 * changes are pushed to registered BalanceListeners. Suspend calls cover refreshing a balance,
 * currency exchange, diamond and recharge records, gold conversion config, first-pay status and
 * PayerMax order lookup, all reported through Result2.
 */
package app.wallet.repository

import com.calviren.misu.wallet.data.Currency

import app.network.model.ApiResponse
import app.result.Result2
import app.wallet.listener.BalanceListener
import app.wallet.model.GetUserCurrencyResult
import app.wallet.model.GoldDiamondConfigInfo
import app.wallet.model.PayerMaxOrderStatus
import app.wallet.model.UserDiamondRecordInfo
import app.wallet.model.UserRechargeRecordInfo

/**
 * Desc: 钱包 数据模块
 */
interface WalletRepository {

    fun addBalanceListener(listener: BalanceListener)

    fun removeBalanceListener(listener: BalanceListener)

    /**
     * Returns without suspending, whereas fetchBalance suspends and wraps its Long in Result2.
     */
    fun getBalance(currency: Currency): Long

    fun refresh()

    fun clear()

    suspend fun exchange(id: Long): Result2<ApiResponse<Any>>

    suspend fun getDiamondRecords(): Result2<ApiResponse<List<UserDiamondRecordInfo>>>

    suspend fun getRechargeRecords(): Result2<ApiResponse<List<UserRechargeRecordInfo>>>

    /**
     * Takes only versionCode; no seqId is exposed here, unlike the WalletApi call.
     */
    suspend fun getDiamondTransferGoldConfig(versionCode: Long): Result2<ApiResponse<List<GoldDiamondConfigInfo>>>
    suspend fun isFirstPay(): Result2<ApiResponse<Boolean>>

    /**
     * Unlike the record calls, the result is the PayerMaxOrderStatus itself rather than an
     * ApiResponse.
     */
    suspend fun queryPayermaxOrder(orderId: String): Result2<PayerMaxOrderStatus>

    var sequenceId: Long

    suspend fun fetchBalance(currency: Currency): Result2<Long>


    suspend fun getUserCurrency(): Result2<GetUserCurrencyResult>
}
