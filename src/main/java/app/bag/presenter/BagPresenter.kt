/*
 * Presenter contract for the bag feature. getBagGifts returns Unit, so its result can only surface
 * through side effects such as an attached BagView's onGiftsLoaded. The suspend calls hand Result2
 * values straight back to the caller. attach and detach bind and unbind the view, and clear
 * releases resources.
 */
package app.bag.presenter

import app.bag.data.BagRecordResult
import app.bag.data.ItemBagGiftsResult
import app.bag.data.SendBagGiftResult
import app.bag.listener.BagView
import app.network.model.ApiResponse
import app.result.Result2
import com.calviren.misu.bag.data.BagGiftInfo
import com.calviren.misu.bag.data.DealBagGiftType
import com.calviren.misu.bag.data.ItemBagGiftType

interface BagPresenter {
    /**
     *  重新请求背包礼物列表
     */
    fun getBagGifts()

    /**
     * Fetches one page of bag items of the given type, with cursor marking the page position, and
     * leaves the response wrapped in ApiResponse.
     */
    suspend fun getItemBagGifts(type: ItemBagGiftType, cursor: Int): Result2<ApiResponse<ItemBagGiftsResult>>

    /**
     * 获取某一个礼物的详情
     */
    suspend fun getBagGiftInfo(bagId: Long): Result2<BagGiftInfo>

    /**
     * 使用、重新使用、解除使用礼物
     */
    suspend fun dealGift(giftId: Long, orderId: Long, type: DealBagGiftType):Result2<ApiResponse<Any>>

    /**
     * 送礼和批量送礼
     */
    suspend fun sendBagGift(
        receiverUids: MutableSet<Long>,
        sendBagGift: BagGiftInfo?,
        fromScene: Int,
        withRoom: Boolean
    ): Result2<ApiResponse<SendBagGiftResult>>

    /**
     * 获取送礼、收礼的记录
     */
    suspend fun getBagGiftRecord(isSend: Boolean, limit: Int, cursor: Int): Result2<BagRecordResult>

    /**
     * 获取分享的内容文案
     */
    suspend fun getBagBubble(bagGiftInfo: BagGiftInfo): Result2<String>

    /**
     * 绑定view
     */
    fun attach(view: BagView)

    /**
     * 解绑view
     */
    fun detach(view: BagView)

    /**
     * 清除资源
     */
    fun clear()
}
