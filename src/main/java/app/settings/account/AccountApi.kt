/*
 * Declares two suspend Retrofit calls: a GET that returns a list of bind statuses and a POST that
 * sends an AccountOPRequest body.
 */
package app.settings.account

import app.network.model.ApiResponse
import app.result.Result2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AccountApi {
    @GET("account/bind_check")
    suspend fun checkBindStatus(): Result2<ApiResponse<List<BindStatus>>>

    @POST("account/account_op")
    suspend fun submitAccountOp(@Body request: AccountOPRequest): Result2<ApiResponse<Any>>
}
