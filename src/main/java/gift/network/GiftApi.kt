/*
 * Retrofit declarations for the gift endpoints: POST calls send a request object as the body, and
 * GET calls pass ids as query parameters, each returning Result2 around ApiResponse.
 */
package gift.network

import com.calviren.misu.gift.data.GiftInfo
import app.result.Result2
import app.network.model.ApiResponse
import app.gift.model.SendGiftRequest
import app.gift.model.GetGiftsRequest
import app.gift.model.GiftConfig
import app.gift.model.GiftCountResult
import app.gift.model.GetUserGiftWallResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface GiftApi {

    @POST("gift/send")
    suspend fun sendGift(@Body request: SendGiftRequest): Result2<ApiResponse<Any>>

    @POST("config/getGiftConfig")
    suspend fun getGiftConfig(@Body request: GetGiftsRequest): Result2<ApiResponse<GiftConfig>>

    @GET("gift/all_gift_count")
    suspend fun getAllGiftCount(
        @Query("uid") uid: Long
    ): Result2<ApiResponse<GiftCountResult>>

    /**
     * Omitting seqId sends 0; this endpoint and the send wall below share one result type.
     */
    @GET("gift/gift_wall2")
    suspend fun pullGiftWall(
        @Query("targetUid") targetUid: Long,
        @Query("seqId") seqId: Long = 0
    ): Result2<ApiResponse<GetUserGiftWallResult>>

    @GET("gift/gift_other_send_wall")
    suspend fun pullGiftSendWall(
        @Query("targetUid") targetUid: Long,
        @Query("seqId") seqId: Long = 0
    ): Result2<ApiResponse<GetUserGiftWallResult>>

    @GET("config/getGiftConfigById")
    suspend fun getGiftById(
        @Query("giftId") giftId: Long,
    ): Result2<ApiResponse<GiftInfo>>
}
