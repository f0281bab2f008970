/*
 * Implements GiftService by passing gift lookups, cache clearing and the loading flag on to the
 * shared gift manager, and gift-wall requests to a GiftApi created from the app's network service.
 * getGiftViewModel returns the GiftViewModel held in the given owner's ViewModelStore, so callers
 * that share an owner share one instance.
 */
package com.calviren.misu.gift

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.network.model.ApiResponse
import app.result.Result2
import app.gift.model.GetUserGiftWallResult
import com.calviren.misu.App
import com.calviren.misu.gift.data.GiftInfo
import com.calviren.misu.gift.manager.getGiftManager
import com.calviren.misu.gift.viewmodel.GiftViewModel
import gift.GiftService
import gift.network.GiftApi
import gift.viewmodel.GiftViewModelContract
import gift.viewmodel.GiftViewModelFactory

class GiftServiceImpl: GiftService {

    /**
     * Created on the first gift-wall request, so the network service is used only when one is
     * made.
     */
    val giftHttpService: GiftApi by lazy {
        App.instance.networkService
            .create(GiftApi::class.java)
    }

    override fun getGiftViewModel(owner: ViewModelStoreOwner): GiftViewModelContract {
        return ViewModelProvider(owner, GiftViewModelFactory()).get(GiftViewModel::class.java)
    }

    override suspend fun getGiftInfo(id: Long): Result2<GiftInfo> {
        return getGiftManager().getGiftInfo(id)
    }

    override suspend fun getGiftsByIds(idSet: Set<Long>): Result2<List<GiftInfo?>> {
        return getGiftManager().getGiftsByIds(idSet)
    }

    override suspend fun getGiftWall(uid: Long): Result2<ApiResponse<GetUserGiftWallResult>> {
        return giftHttpService.pullGiftWall(uid)
    }

    override fun reset() {
        getGiftManager().clear()
    }

    override fun setEnabled(enabled: Boolean) {
        getGiftManager().setLoading(enabled)
    }

    override fun getService(): GiftService {
        return this
    }
}
