/*
 * Exposes the bag feature as one object that forwards each BagModuleApi call to the service that
 * getService returns, and names itself "bag" to the BaseDynamicModule base.
 */
package app.bag

import androidx.lifecycle.ViewModelStoreOwner
import bag.viewmodel.BagViewModelContract
import app.result.Result2
import com.calviren.frame.aab.BaseDynamicModule
import com.calviren.misu.bag.data.BagGiftInfo

object BagModule : BaseDynamicModule<BagModuleApi>(BagModuleApi::class), BagModuleApi {
    /**
     * The service built here returns a null view model and Failure results, so callers must handle
     * both.
     */
    override fun createService(): BagModuleApi = BagModuleUnavailable()

    override fun getModuleName(): String = "bag"

    override fun provideViewModel(owner: ViewModelStoreOwner): BagViewModelContract? {
        // Only this entry point requests installation; refresh and getBagGiftInfo use whichever
        // service getService gives.
        requestInstall()
        return getService().provideViewModel(owner)
    }

    override fun refresh() {
        getService().refresh()
    }

    override suspend fun getBagGiftInfo(bagId: Long): Result2<BagGiftInfo>? {
        return getService().getBagGiftInfo(bagId)
    }
}
