/*
 * Contract for the store feature: a suspend call that loads the goods list for a nullable user id,
 * and a lookup that returns the goods repository for a given owner or null.
 */
package app.store

import androidx.lifecycle.ViewModelStoreOwner
import app.base.BaseModule
import app.result.Result2
import app.store.viewmodel.StoreUserGoodRepository
import store.goods.model.UserGoodsListResult

interface StoreModule : BaseModule<StoreModule> {

    /**
     * 拉取所有的商品信息
     * @param userId 用户id
     */
    suspend fun fetchStoreGoods(userId: Long?): Result2<UserGoodsListResult>

    /**
     * 获取viewModel
     * @param owner store的owner，可能是activity，fragment
     */
    fun getViewModel(owner: ViewModelStoreOwner): StoreUserGoodRepository?
}
