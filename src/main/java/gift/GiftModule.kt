/*
 * Exposes the gift feature as a dynamic-module singleton that implements GiftService itself and
 * forwards every call to whatever service getService() yields. The fallback built by createService
 * answers every lookup with an AABModuleNotInitError failure or a null view model, so callers can
 * always inspect the result instead of catching exceptions. Only the gift-wall and view-model
 * calls request installation before forwarding.
 */
package gift

import androidx.lifecycle.ViewModelStoreOwner
import com.calviren.frame.aab.BaseDynamicModule
import com.calviren.frame.aab.constant.AABModuleNotInitError
import com.calviren.misu.gift.data.GiftInfo
import app.result.Result2
import app.network.model.ApiResponse
import app.gift.model.GetUserGiftWallResult
import gift.viewmodel.GiftViewModelContract

object GiftModule : BaseDynamicModule<GiftService>(GiftService::class), GiftService {

    override fun getModuleName(): String = "gift"

    /**
     * Supplies the placeholder implementation defined below, not a working gift service.
     */
    override fun createService(): GiftService {
        return UnavailableGiftModule()
    }

    override fun reset() {
        getService().reset()
    }

    override fun setEnabled(enabled: Boolean) {
        getService().setEnabled(enabled)
    }

    override suspend fun getGiftInfo(id: Long): Result2<GiftInfo?> {
        return getService().getGiftInfo(id)
    }

    override suspend fun getGiftsByIds(giftIds: Set<Long>): Result2<List<GiftInfo?>?> {
        return getService().getGiftsByIds(giftIds)
    }

    override suspend fun getGiftWall(uid: Long): Result2<ApiResponse<GetUserGiftWallResult>> {
        // Installation is requested before the call is forwarded, unlike getGiftInfo and
        // getGiftsByIds, which forward directly.
        requestInstall()
        return getService().getGiftWall(uid)
    }

    override fun getGiftViewModel(owner: ViewModelStoreOwner): GiftViewModelContract? {
        requestInstall()
        return getService().getGiftViewModel(owner)
    }

    // Stand-in service: every request fails with AABModuleNotInitError.
    internal class UnavailableGiftModule : GiftService {
        /**
         * Reset and enabling are no-ops here because nothing is loaded to change.
         */
        override fun reset() {}

        override fun setEnabled(enabled: Boolean) {}

        override fun getService(): GiftService? = null

        /**
         * A null result here means callers of getGiftViewModel must be prepared to get no view
         * model.
         */
        override fun getGiftViewModel(owner: ViewModelStoreOwner): GiftViewModelContract? = null

        override suspend fun getGiftInfo(id: Long): Result2<GiftInfo?> {
            return Result2.Failure(AABModuleNotInitError())
        }

        override suspend fun getGiftsByIds(giftIds: Set<Long>): Result2<List<GiftInfo?>?> {
            return Result2.Failure(AABModuleNotInitError())
        }

        override suspend fun getGiftWall(uid: Long): Result2<ApiResponse<GetUserGiftWallResult>> {
            return Result2.Failure(AABModuleNotInitError())
        }
    }
}
