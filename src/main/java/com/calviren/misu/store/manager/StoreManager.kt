/*
 * Implements StoreRepository by passing each call straight to a GoodsApi built from the app's
 * network service and returning its Result2-wrapped ApiResponse unchanged, with no mapping,
 * caching or retry here. Enum arguments such as StoreGoodType and UserGoodOpType reach the API
 * only as their type field. Callers obtain the shared instance through getStoreManager rather than
 * constructing it themselves.
 */
package com.calviren.misu.store.manager

import com.calviren.misu.App
import com.calviren.misu.store.data.GoodIdInfo
import com.calviren.misu.store.data.StoreGoodType
import com.calviren.misu.store.data.StoreGoodsInfo
import com.calviren.misu.store.data.UserGoodOpType
import store.goods.model.BuyGoodRequest
import store.goods.model.UserGoodIdInfoResult
import store.goods.model.UserGoodsListResult
import store.goods.network.GoodsApi
import store.repository.StoreRepository
import app.result.Result2
import app.network.model.ApiResponse

class StoreManager : StoreRepository {

    /**
     * The API is created on first use, so constructing a StoreManager does not touch
     * App.instance.networkService.
     */
    private val storeHttpServiceLazy by lazy {
        App.instance.networkService.create(GoodsApi::class.java)
    }
    /**
     * Every repository method reads the API through this getter, so the first call of any of them
     * is what triggers creation of the lazy API.
     */
    val storeHttpService: GoodsApi
        get() = storeHttpServiceLazy

    override suspend fun purchaseGood(request: BuyGoodRequest): Result2<ApiResponse<Any>> {
        return storeHttpService.buyGoodId(request)
    }

    override suspend fun getGoodsDetail(goodId: Long): Result2<ApiResponse<UserGoodIdInfoResult>> {
        return storeHttpService.getUserGoodIdInfo(goodId)
    }

    override suspend fun getGoodIdInfo(goodId: Long): Result2<ApiResponse<GoodIdInfo>> {
        return storeHttpService.getGoodIdInfo(goodId)
    }

    override suspend fun getGoodsByType(type: StoreGoodType): Result2<ApiResponse<List<StoreGoodsInfo>>> {
        // Only type.type is sent, so two enum constants with the same type value would fetch the
        // same list.
        return storeHttpService.getGoodsList(type.type)
    }

    override suspend fun removeGood(goodId: Long): Result2<ApiResponse<Any>> {
        return storeHttpService.buyGoods(goodId)
    }

    override suspend fun operateGood(
        goodId: Long,
        type: UserGoodOpType
    ): Result2<ApiResponse<Any>> {
        return storeHttpService.useGoods(goodId, type.type)
    }

    /**
     * userId is forwarded as is, null included; this class adds no default.
     */
    override suspend fun getUserAccount(userId: Long?): Result2<ApiResponse<UserGoodsListResult>> {
        return storeHttpService.getUserGoodsList(userId)
    }
}
