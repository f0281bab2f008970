/*
 * Retrofit API that POSTs a ReportLogRequest body to config/reportUserLog and returns the response
 * wrapped in Result2.
 */
package app.report.api

import app.log.model.ReportLogRequest
import app.network.model.ApiResponse
import app.result.Result2
import retrofit2.http.Body
import retrofit2.http.POST

interface ReportApi {

    /**
     * 上报用户日志
     */
    @POST("config/reportUserLog")
    suspend fun reportUserLog(@Body request: ReportLogRequest): Result2<ApiResponse<Any>>
}
