/*
 * Declares Retrofit suspend endpoints for the share feature: reporting a share, asking whether the
 * invite-rebate entry should show, redeeming an invite code, and reporting a user type. Each call
 * returns its ApiResponse wrapped in Result2.
 */
package app.share.api

import app.channel.ChannelHelper
import app.network.model.ApiResponse
import app.result.Result2
import app.share.model.ShowInviteRebateResult
import app.share.model.UserShareBody
import app.util.AppInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ShareApi {

    @POST("user/share")
    suspend fun postUserShare(@Body body: UserShareBody): Result2<ApiResponse<Any?>>

    @GET("user/showInviteRebate")
    suspend fun showInviteRebate(
        @Query("versionCode") versionCode: Int = AppInfo.readVersionCode(),
        @Query("channel") channel: String = ChannelHelper.resolveChannel()
    ): Result2<ApiResponse<ShowInviteRebateResult>>

    @POST("user/userInviteRebate/{code}")
    suspend fun postUserInviteRebate(
        @Path("code") code: String
    ): Result2<ApiResponse<Any?>>

    @POST("user/reportUserType/{userType}")
    suspend fun postReportUserType(@Path("userType") userType: Int): Result2<ApiResponse<Any?>>

}
