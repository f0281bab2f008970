/*
 * Declares the anchor HTTP endpoints as a Retrofit interface. Every method suspends and returns
 * the server's ApiResponse wrapped in a Result, so callers branch on success or failure instead of
 * catching exceptions.
 */
package app.anchor.api

import app.anchor.model.AnchorCenterGuide
import app.anchor.model.AnchorQuickChatRequest
import app.anchor.model.QuickSayHiUser
import app.network.model.ApiResponse
import app.result.Result2 as Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AnchorApi {
    @GET("anchor_center/getAnchorCenterGuide")
    suspend fun getAnchorCenterGuide(@Query("scene") scene: Long): Result<ApiResponse<AnchorCenterGuide>>

    @GET("im/getQuickSayHiUsers")
    suspend fun getQuickSayHiUsers(): Result<ApiResponse<QuickSayHiUser>>

    /**
     * Retrofit serializes the request object as the POST body. The reply payload is typed Any, so
     * callers get no typed data back.
     */
    @POST("im/quickSayHi")
    suspend fun quickSayHi(@Body req: AnchorQuickChatRequest): Result<ApiResponse<Any>>

    @GET("config/checkAnchorType")
    suspend fun checkAnchorType(): Result<ApiResponse<Long>>
}
