/*
 * Declares the wallet and payment HTTP endpoints as a Retrofit interface, where every call is a
 * suspend function returning an ApiResponse wrapped in Result2. Paths given in the annotations
 * resolve against the Retrofit base URL. The two order calls take their whole endpoint from the
 * caller through @Url. Default arguments fill the channel from ChannelHelper and supply the seqId
 * query values.
 */
package app.wallet.api

import app.channel.ChannelHelper
import app.network.model.ApiResponse
import app.result.Result2
import app.wallet.model.CreateOrderRequest
import app.wallet.model.CreateOrderResult
import app.wallet.model.GetRechargeListRequest
import app.wallet.model.GetRechargeListResult
import app.wallet.model.GetUserCurrencyResult
import app.wallet.model.GoldDiamondConfigInfo
import app.wallet.model.PayerMaxOrderStatus
import app.wallet.model.UserDiamondRecordInfo
import app.wallet.model.UserRechargeRecordInfo
import app.wallet.model.VerifyOrderRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface WalletApi {
    @GET("currency/getDiamondRecordList")
    suspend fun getDiamondRecords(): Result2<ApiResponse<List<UserDiamondRecordInfo>>>

    @GET("currency/getRechargeRecordList")
    suspend fun getRechargeRecords(): Result2<ApiResponse<List<UserRechargeRecordInfo>>>

    @POST
    suspend fun submitOrder(@Url url: String, @Body param: VerifyOrderRequest): Result2<ApiResponse<*>>

    @POST
    suspend fun submitTransfer(@Url url: String, @Body param: CreateOrderRequest): Result2<ApiResponse<CreateOrderResult>>

    @POST("config/getProductConfig")
    suspend fun getProductConfig(@Body param: GetRechargeListRequest): Result2<ApiResponse<GetRechargeListResult>>

    /**
     * The channel default is evaluated anew on each call; Retrofit leaves a null countryCode or
     * channel out of the query string.
     */
    @GET("payermax/getPayType")
    suspend fun getPayTypes(
        @Query("versionCode") versionCode: Int,
        @Query("countryCode") countryCode: String?,
        @Query("channel") channel: String? = ChannelHelper.resolveChannel()
    ): Result2<ApiResponse<List<*>>>

    /**
     * The Kotlin parameter is named orderOn but is sent as the orderId query parameter.
     */
    @GET("payermax/queryOrder")
    suspend fun queryPayermaxOrder(@Query("orderId") orderOn: String): Result2<ApiResponse<PayerMaxOrderStatus>>

    /**
     * seqId defaults to the current time in milliseconds, so each call sends a different query
     * string.
     */
    @GET("currency/getDiamondTransferGoldConfig")
    suspend fun getDiamondTransferGoldConfig(
        @Query("versionCode") versionCode: Long,
        @Query("seqId") seqId: Long = System.currentTimeMillis()
    ): Result2<ApiResponse<List<GoldDiamondConfigInfo>>>

    /**
     * Adds a request header named host with the value pay to this call only.
     */
    @GET("v1/first_pay/is_first_pay")
    @Headers("host:pay")
    suspend fun isFirstPay(): Result2<ApiResponse<Boolean>>

    /**
     * Unlike getDiamondTransferGoldConfig, seqId defaults to 0 here, so repeated calls send
     * identical queries.
     */
    @GET("currency/get")
    suspend fun getUserCurrency(
        @Query("currencies") currencies: String,
        @Query("seqId") seqId: Int = 0
    ): Result2<ApiResponse<GetUserCurrencyResult>>

    /**
     * This is a POST with the id in the path; the result is untyped Any.
     */
    @POST("currency/exchange/{id}")
    suspend fun exchange(@Path("id") id: Long): Result2<ApiResponse<Any>>
}
