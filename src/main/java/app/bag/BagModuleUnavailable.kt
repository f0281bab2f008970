/*
 * Answers every BagModuleApi call without doing work, giving null or an AABModuleNotInitError
 * failure.
 */
package app.bag

import androidx.lifecycle.ViewModelStoreOwner
import bag.viewmodel.BagViewModelContract
import app.result.Result2
import com.calviren.frame.aab.constant.AABModuleNotInitError
import com.calviren.misu.bag.data.BagGiftInfo

class BagModuleUnavailable : BagModuleApi {
    override fun provideViewModel(owner: ViewModelStoreOwner): BagViewModelContract? {
        return null
    }

    override fun refresh() {}

    override suspend fun getBagGiftInfo(bagId: Long): Result2<BagGiftInfo>? {
        // Returns a Failure rather than null, so callers of getBagGiftInfo can see why there is no
        // gift.
        return Result2.Failure(AABModuleNotInitError())
    }

    override fun getService(): BagModuleApi? {
        return null
    }

}
