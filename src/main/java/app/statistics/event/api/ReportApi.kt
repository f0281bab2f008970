/*
 * Retrofit service declarations for reporting calls: both are suspend POSTs whose result is a
 * Result2 wrapping an optional ApiResponse.
 */
package app.statistics.event.api

import app.network.model.ApiResponse
import app.result.Result2
import app.statistics.event.report.ReportAppIdRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface ReportApi {

    /**
     * 更新PayerMax上报状态
     */
    @POST("payermax/updateOrderReportStatus")
    suspend fun updatePayerMaxOrderStatus(@Query("orderId") orderId: String): Result2<ApiResponse<Any?>?>

    /**
     * Sends the request object as the HTTP body rather than as query parameters.
     */
    @POST("user/reportAppid")
    suspend fun reportAppId(@Body option: ReportAppIdRequest): Result2<ApiResponse<Any?>?>

}
