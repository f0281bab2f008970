/*
 * Runs store purchases, good lookups and operations on a user's goods in coroutines on the view
 * model's scope, and hands the outcomes to the UI as LiveData. The one-shot calls build a fresh
 * MutableResultLiveData, return it at once and post the outcome later, so observers must watch the
 * returned object. List and detail loads instead write into shared fields, which callers read
 * through the public getter of the same name. Some failures go to StoreErrorFactory with the
 * server code, and others are passed on unchanged.
 */
package com.calviren.misu.store.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.frame.arch.livedata.MutableResultLiveData
import app.network.model.ApiResponse
import app.result.Result2
import app.store.viewmodel.StoreUserGoodRepository
import app.core.frame.arch.viewmodel.BaseViewModel
import app.wallet.WalletModuleProxy
import com.calviren.misu.store.data.GoodIdInfo
import com.calviren.misu.store.data.StoreGoodType
import com.calviren.misu.store.data.StoreGoodsInfo
import com.calviren.misu.store.data.UserGoodOpType
import com.calviren.misu.store.manager.getStoreManager
import com.calviren.misu.store.util.getGoodTypeTitle
import com.calviren.misu.wallet.data.Currency
import com.calviren.misu.wallet.data.CurrencyNotSufficientError
import kotlinx.coroutines.launch
import profile.module.ProfileModule
import store.goods.model.BuyGoodRequest
import store.goods.model.StoreErrorFactory
import store.goods.model.UserGoodIdInfoResult
import store.goods.model.UserGoodsListResult

class StoreViewModel : BaseViewModel(), StoreUserGoodRepository {

    /**
     * Each result is paired with the StoreGoodType it was requested for, so a single observer can
     * tell which type's list arrived.
     */
    private val storeGoodList : LiveData<Pair<StoreGoodType, Result2<List<StoreGoodsInfo>>>> = MutableLiveData()
    private val userGoodList : LiveData<Result2<UserGoodsListResult>> = MutableLiveData()
    private val userGoodIdInfo : LiveData<Result2<ApiResponse<UserGoodIdInfoResult>>> = MutableLiveData()

    /**
     * The coin balance is checked before any network call. For example, a balance of 80 and a
     * price of 100 posts CurrencyNotSufficientError at once, and no coroutine starts. On success,
     * the wallet proxy is reset before true is posted.
     */
    fun buyGood(goodId: Long, price: Int, goodType: Int): LiveData<Result2<Boolean>> {
        val result  = MutableResultLiveData<Result2<Boolean>>()
        // 当前币种数量不足时
        if(WalletModuleProxy.instance.getCurrencyAmount(Currency.Coin) < price)  {
            result.post(Result2.Failure(CurrencyNotSufficientError()))
        }else{
            scope.launch {
                val buyResult = getStoreManager.removeGood(goodId)
                if(buyResult is Result2.Success){
                    WalletModuleProxy.instance.reset()
                    result.post(Result2.Success(true))
                }else if(buyResult is Result2.Failure){
                    // The title from getGoodTypeTitle(goodType) is passed with the server code, so
                    // the error is built per kind of good.
                    val error = StoreErrorFactory.createError(getGoodTypeTitle(goodType),buyResult.error.serverCode)
                    result.post(Result2.Failure(error))
                }
            }
        }
        return result
    }

    fun buyGoodId(goodId: Long, discount: Long) : LiveData<Result2<Any>> {
        val result  = MutableResultLiveData<Result2<Any>>()
        scope.launch {
            val buyResult = getStoreManager.purchaseGood(BuyGoodRequest(goodId, discount))
            if(buyResult is Result2.Success){
                // The inner data is unwrapped with !!, so a success whose data is null throws
                // inside the coroutine and nothing is posted.
                result.post(Result2.Success(buyResult.data.data!!))
            }else if(buyResult is Result2.Failure){
                // An empty title is passed because this method receives no good type.
                val error = StoreErrorFactory.createError("",buyResult.error.serverCode)
                result.post(Result2.Failure(error))
            }
        }
        return result
    }

    fun getGoodIdInfo(goodId: Long) : LiveData<Result2<GoodIdInfo>> {
        val result  = MutableResultLiveData<Result2<GoodIdInfo>>()
        scope.launch {
            val res = getStoreManager.getGoodIdInfo(goodId)
            if(res is Result2.Success){
                result.post(Result2.Success(res.data.data!!))
            }else if(res is Result2.Failure){
                val error = StoreErrorFactory.createError("",res.error.serverCode)
                result.post(Result2.Failure(error))
            }
        }
        return result
    }

    /**
     * Loads the details for the cached uid of the current profile and posts the whole response,
     * envelope included, into userGoodIdInfo.
     */
    fun getMyGoodIdInfo(){
        scope.launch {
            val idInfoRes  = getStoreManager.getGoodsDetail(ProfileModule.getCachedUid())
            userGoodIdInfo.post(idInfoRes)
        }
    }

    /**
     * Does the same as getMyGoodIdInfo, but for any user id and into a LiveData chosen by the
     * caller.
     */
    private fun getUserGoodIdInfo(liveData:LiveData<Result2<ApiResponse<UserGoodIdInfoResult>>>,userId: Long) {
        scope.launch {
            val userGoodIdInfoRes = getStoreManager.getGoodsDetail(userId)
            liveData.post(userGoodIdInfoRes)
        }
    }

    fun getUserGoodIdInfo() = userGoodIdInfo

    /**
     * Each call adds one (type, result) pair to storeGoodList. Unlike the purchase calls, a
     * failure keeps its original error and is not mapped through StoreErrorFactory.
     */
    fun getStoreGoodList(type: StoreGoodType) {
        scope.launch {
            val res = getStoreManager.getGoodsByType(type)
            if(res is Result2.Success){
                // Only the unwrapped data list is posted; the response envelope is dropped.
                // Set, not posted: the tabs' answers arrive together, and a post keeps only the last.
                setLiveValue(storeGoodList, Pair(type, Result2.Success(res.data.data!!)))
            }else if(res is Result2.Failure){
                setLiveValue(storeGoodList, Pair(type, Result2.Failure(res.error)))
            }
        }
    }

    fun getStoreGoodList() = storeGoodList

    fun getUserGoodList() = userGoodList

    /**
     * A null otherId is passed on to getUserAccount as it is. Either the unwrapped account data or
     * the unmapped error is posted to userGoodList.
     */
    private fun getUserGoodList(otherId: Long?){
        scope.launch {
            val goods = getStoreManager.getUserAccount(otherId)
            if(goods is Result2.Success){
                getUserGoodList().post(Result2.Success(goods.data.data!!))
            }else if(goods is Result2.Failure){
                getUserGoodList().post(Result2.Failure(goods.error))
            }
        }
    }

    /**
     * Success posts true. On failure, the server code is mapped with the good type's title, the
     * same error path as buyGood.
     */
    override fun operateUserGood(
        goodId: Long,
        opType: UserGoodOpType,
        goodType: Int
    ): LiveData<Result2<Boolean>> {
        val opResult  = MutableResultLiveData<Result2<Boolean>>()
        scope.launch {
            val res = getStoreManager.operateGood(goodId,opType)
            if(res is Result2.Success){
                opResult.post(Result2.Success(true))
            }else if(res is Result2.Failure){
                val error = StoreErrorFactory.createError(getGoodTypeTitle(goodType),res.error.serverCode)
                opResult.post(Result2.Failure(error))
            }
        }
        return opResult
    }

}
