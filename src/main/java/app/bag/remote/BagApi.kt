package app.bag.remote

import app.bag.data.BagListResponse
import app.bag.data.BagRecordRequest
import app.bag.data.BagRecordResult
import app.bag.data.DealGiftRequest
import app.bag.data.GetBagGiftRequest
import app.bag.data.ItemBagGiftsRequest
import app.bag.data.ItemBagGiftsResult
import app.bag.data.SendBagGiftRequest
import app.bag.data.SendBagGiftResult
import app.network.model.ApiResponse
import app.result.Result2
import com.calviren.misu.bag.data.BagGiftInfo
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * 背包礼物接口
 */
interface BagApi {
    /**
     * 背包页
     */
    @Headers("host:golang")
    @POST("v1/bag/center")
    suspend fun getBagCenter(@Body request: ItemBagGiftsRequest): Result2<ApiResponse<ItemBagGiftsResult>>

    /**
     * 背包礼物列表
     */
    @Headers("host:golang")
    @POST("v1/bag/list")
    suspend fun getBagList(): Result2<ApiResponse<BagListResponse>>

    /**
     * 获取某一个bag id的礼物信息
     */
    @Headers("host:golang")
    @POST("v1/bag/info")
    suspend fun getBagInfo(@Body request: GetBagGiftRequest): Result2<ApiResponse<BagGiftInfo>>

    /**
     * 背包页使用、重新使用、解除使用礼物
     */
    @Headers("host:golang")
    @POST("v1/bag/deal_gift")
    suspend fun dealGift(@Body request: DealGiftRequest): Result2<ApiResponse<Any>>

    /**
     * 送礼
     */
    @Headers("host:golang")
    @POST("v1/bag/send_gift")
    suspend fun sendGift(@Body request: SendBagGiftRequest): Result2<ApiResponse<SendBagGiftResult>>

    /**
     * 送出记录
     */
    @Headers("host:golang")
    @POST("v1/bag/send_record")
    suspend fun getSendRecord(@Body request: BagRecordRequest): Result2<ApiResponse<BagRecordResult>>

    /**
     * 收到的记录
     */
    @Headers("host:golang")
    @POST("v1/bag/recv_record")
    suspend fun getRecvRecord(@Body request: BagRecordRequest): Result2<ApiResponse<BagRecordResult>>
}
