/*
 * Contract implemented by both BagModule and BagModuleUnavailable, so callers use the same calls
 * whichever service answers.
 */
package app.bag

import androidx.lifecycle.ViewModelStoreOwner
import bag.viewmodel.BagViewModelContract
import app.base.BaseModule
import app.result.Result2
import com.calviren.misu.bag.data.BagGiftInfo

interface BagModuleApi: BaseModule<BagModuleApi> {
    /**
     * BagModuleUnavailable returns null here.
     */
    fun provideViewModel(owner: ViewModelStoreOwner): BagViewModelContract?

    fun refresh()

    suspend fun getBagGiftInfo(bagId: Long): Result2<BagGiftInfo>?
}
