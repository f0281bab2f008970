/*
 * Implements the bag module's API by delegating gift lookups and cache clearing to bagManager. It
 * also hands out the bag view model through its factory.
 */
package com.calviren.misu.bag

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.result.Result2
import app.bag.BagModuleApi
import app.bag.remote.BagApi
import bag.viewmodel.BagViewModelContract
import bag.viewmodel.BagViewModelFactory
import com.calviren.misu.App
import com.calviren.misu.bag.data.BagGiftInfo
import com.calviren.misu.bag.manager.bagManager
import com.calviren.misu.bag.viewmodel.BagViewModel

class BagServiceImpl : BagModuleApi {

    /**
     * Created on first access from the app's network service.
     */
    private val bagHttpService: BagApi by lazy {
        App.instance.networkService.createService(BagApi::class.java)
    }

    override fun getService(): BagModuleApi = this

    override fun provideViewModel(owner: ViewModelStoreOwner): BagViewModelContract {
        // ViewModelProvider returns the same BagViewModel for repeated calls with the same owner.
        return ViewModelProvider(owner,BagViewModelFactory())[BagViewModel::class.java]
    }


    override fun refresh() {
        // Refreshing only clears bagManager; later lookups go back through it.
        bagManager.clear()
    }

    override suspend fun getBagGiftInfo(giftId: Long): Result2<BagGiftInfo> {
        return bagManager.getBagGiftInfo(giftId)
    }

}
