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
import app.livedata.Resource
import kotlin.Pair

/**
 * What the gift screen reads and calls on its view model.
 */
interface GiftViewModelContract {

    /**
     * Pairs the send result with its optional callback data.
     */
    val giftPairs: Resource<Pair<Result2<ApiResponse<Any>>, SendGiftCallbackData?>>

    val giftResult: LiveData<NewerSendFirstGiftNotify>

    suspend fun fetchLuckyGift(uid: Long): Result2<ApiResponse<GiftCountResult>>

    val luckyGiftNotify: LiveData<LuckyGiftLotteryNotify?>

    /**
     * The Long in each pair goes with the GiftCountResult it is paired with.
     */
    val giftWall: LiveData<Result2<Pair<Long, GiftCountResult>>>

    val firstChargeState: LiveData<SendGiftNotify?>

    fun setLoading(loading: Boolean)

    /**
     * Loads the gifts for the given ids; the result is exposed through the view model.
     */
    fun loadGifts(ids: Set<Long>)

    val giftState: Resource<GiftInfo>

    /**
     * Selects a gift by id; the selection shows in giftState.
     */
    fun selectGift(giftId: Long)


}
