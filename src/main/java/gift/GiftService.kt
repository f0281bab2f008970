/*
 * Declares the gift feature's contract: switches for reset and enabling, a view-model lookup per
 * owner, and suspend lookups that return Result2, so failures come back as values.
 */
package gift

import androidx.lifecycle.ViewModelStoreOwner
import com.calviren.misu.gift.data.GiftInfo
import app.base.BaseModule
import app.result.Result2
import app.network.model.ApiResponse
import app.gift.model.GetUserGiftWallResult
import gift.viewmodel.GiftViewModelContract

interface GiftService : BaseModule<GiftService> {

    fun reset()
    fun setEnabled(enabled: Boolean)
    fun getGiftViewModel(owner: ViewModelStoreOwner): GiftViewModelContract?
    suspend fun getGiftInfo(id: Long): Result2<GiftInfo?>
    /**
     * Both the list and its elements may be null.
     */
    suspend fun getGiftsByIds(giftIds: Set<Long>): Result2<List<GiftInfo?>?>
    suspend fun getGiftWall(uid: Long): Result2<ApiResponse<GetUserGiftWallResult>>
}
