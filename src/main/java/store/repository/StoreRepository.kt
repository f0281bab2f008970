/*
 * Declares the store's suspend data operations for the catalogue, purchases and owned goods. Each
 * must be called from a coroutine and returns a Result2 wrapping an ApiResponse, so a caller
 * unwraps two layers to reach the data.
 */
package store.repository

import app.network.model.ApiResponse
import app.result.Result2
import com.calviren.misu.store.data.GoodIdInfo
import com.calviren.misu.store.data.StoreGoodType
import com.calviren.misu.store.data.StoreGoodsInfo
import com.calviren.misu.store.data.UserGoodOpType
import store.goods.model.BuyGoodRequest
import store.goods.model.UserGoodIdInfoResult
import store.goods.model.UserGoodsListResult

/**
 * Calls that only report success or failure type their payload as Any.
 */
interface StoreRepository {

    // 获取商品列表
    suspend fun getGoodsByType(goodsType: StoreGoodType): Result2<ApiResponse<List<StoreGoodsInfo>>>

    // 查询某种商品的详情
    suspend fun getGoodIdInfo(goodsId: Long): Result2<ApiResponse<GoodIdInfo>>

    // 购买商品
    suspend fun purchaseGood(request: BuyGoodRequest): Result2<ApiResponse<Any>>

    // 获取用户商品列表
    suspend fun getUserAccount(userId: Long?): Result2<ApiResponse<UserGoodsListResult>>

    // 获取某个商品的详情
    suspend fun getGoodsDetail(goodsId: Long): Result2<ApiResponse<UserGoodIdInfoResult>>

    // 使用或卸载商品
    suspend fun operateGood(goodsId: Long, opType: UserGoodOpType): Result2<ApiResponse<Any>>

    // 删除商品
    suspend fun removeGood(goodsId: Long): Result2<ApiResponse<Any>>
}
