/*
 * Declares gift data access. Suspend calls return Result2-wrapped results for gift walls, for
 * sending gifts and for looking up gifts by id. GiftCallback listeners can be added and removed to
 * receive pushed gift events.
 */
package gift.repository

import app.gift.model.GetUserGiftWallResult
import app.network.model.ApiResponse
import app.result.Result2
import com.calviren.misu.gift.data.GiftInfo
import gift.listener.GiftCallback

interface GiftRepository {

    fun setLoading(loading: Boolean)

    suspend fun loadGiftWall(uid: Long): Result2<ApiResponse<GetUserGiftWallResult>>
    suspend fun loadGiftSendWall(uid: Long): Result2<ApiResponse<GetUserGiftWallResult>>

    /**
     * Recipients come as a Set, so a duplicate uid is sent to only once, and gift may be null.
     */
    suspend fun sendGift(
        uids: Set<Long>,
        gift: GiftInfo?,
        sendNumber: Int,
        fromScene: Int,
        inRoom: Boolean
    ): Result2<ApiResponse<Any>>

    suspend fun getGiftInfo(giftId: Long): Result2<GiftInfo>

    suspend fun getGiftsByIds(giftIds: Set<Long>): Result2<List<GiftInfo>>

    fun addListener(listener: GiftCallback)

    fun removeListener(listener: GiftCallback)

    fun clear()
}
