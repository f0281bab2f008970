/*
 * Exposes the store feature through StoreModule. It fetches a user's goods through the store
 * manager and hands out the StoreViewModel for a given owner.
 */
package com.calviren.misu.store

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.network.model.ApiResponse
import app.result.ApiError
import app.result.Result2
import app.store.viewmodel.StoreUserGoodRepository
import app.store.viewmodel.StoreViewModelFactory
import com.calviren.misu.store.manager.getStoreManager
import com.calviren.misu.store.viewmodel.StoreViewModel
import app.store.StoreModule
import store.goods.model.UserGoodsListResult

class StoreServiceImpl: StoreModule {

    override suspend fun fetchStoreGoods(userId: Long?): Result2<UserGoodsListResult> {
        // A Success is unwrapped from its ApiResponse into a Success carrying the payload, a
        // Failure keeps its error, and any other result becomes a Failure with a new ApiError.
        return getStoreManager.getUserAccount(userId).run {
            if(this is Result2.Success) {
                Result2.Success((this.data as ApiResponse<UserGoodsListResult>).data!!)
            } else if(this is Result2.Failure) {
                Result2.Failure(this.error)
            } else {
                Result2.Failure(ApiError())
            }
        }
    }

    /**
     * ViewModelProvider returns the StoreViewModel already held by this owner if there is one, so
     * callers that pass the same owner share it.
     */
    override fun getViewModel(owner: ViewModelStoreOwner): StoreUserGoodRepository =
        ViewModelProvider(owner, StoreViewModelFactory()).get(StoreViewModel::class.java)

    override fun getService(): StoreModule = this
}
