/*
 * Declares three suspend POST calls under v1/clubManage, each sent with the header host:web.
 * findClub and confirmJoin share the SendClubIdRequest body, and getVerifyInfo and confirmJoin
 * both return VerifyInfoResponse.
 */
package app.settings.api

import app.network.model.ApiResponse
import app.result.Result2
import app.setting.blacklist.data.ClubInfoResponse
import app.setting.blacklist.data.SendClubIdRequest
import com.calviren.misu.setting.data.VerifyInfoResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ClubManageApi {

    /**
     * getVerifyInfo sends no request body.
     */
    @Headers("host:web")
    @POST("v1/clubManage/get_verify")
    suspend fun getVerifyInfo(): Result2<ApiResponse<VerifyInfoResponse>>

    @Headers("host:web")
    @POST("v1/clubManage/find_club")
    suspend fun findClub(@Body request: SendClubIdRequest): Result2<ApiResponse<ClubInfoResponse>>

    @Headers("host:web")
    @POST("v1/clubManage/confirm_join")
    suspend fun confirmJoin(@Body request: SendClubIdRequest): Result2<ApiResponse<VerifyInfoResponse>>
}
