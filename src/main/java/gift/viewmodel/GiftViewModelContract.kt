/*
 * Declares what a gift view model exposes. LiveData streams carry first-gift results, lucky-gift
 * notices, gift counts and first-charge state, and EventLiveData carries send results and selected
 * gifts. Callers start work through loadGifts, selectGift and setLoading, then observe the
 * matching stream. fetchLuckyGift instead returns its result directly to a suspending caller.
 */
package gift.viewmodel

import androidx.lifecycle.LiveData
import app.gift.model.GiftCountResult
import app.gift.model.NewerSendFirstGiftNotify
import app.gift.model.SendGiftCallbackData
import app.gift.model.SendGiftNotify
import app.network.model.ApiResponse
import app.result.Result2
import com.calviren.misu.gift.data.GiftInfo
import com.calviren.misu.gift.data.LuckyGiftLotteryNotify
import app.core.frame.arch.livedata.EventLiveData
import kotlin.Pair

interface GiftViewModelContract {

    /**
     * Pairs the send result with its callback data.
     */
    fun getGiftPairs(): EventLiveData<Pair<Result2<ApiResponse<Any>>, SendGiftCallbackData>>

    fun getGiftResult(): LiveData<NewerSendFirstGiftNotify?>

    suspend fun fetchLuckyGift(uid: Long): Result2<ApiResponse<GiftCountResult>>

    fun getGiftLuckyNotify(): LiveData<LuckyGiftLotteryNotify?>

    fun getGiftWall(): LiveData<Result2<Pair<Long, GiftCountResult>>>

    fun getFirstChargeState(): LiveData<SendGiftNotify?>

    fun setLoading(loading: Boolean)

    /**
     * Takes a Set, so duplicate ids collapse before loading.
     */
    fun loadGifts(ids: Set<Long>)

    fun getGiftState(): EventLiveData<GiftInfo>

    /**
     * Loads the gift counts of the given user; the result shows in getGiftWall.
     */
    fun selectGift(uid: Long)


}
