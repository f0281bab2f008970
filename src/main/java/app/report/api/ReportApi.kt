package app.report.api

import app.log.model.ReportLogRequest
import app.network.model.ApiResponse
import app.result.Result2
import w.x.a
import w.x.o_2

/**
 * Request body is sent as the annotated parameter; callers get the outcome wrapped in Result2
 * rather than a thrown exception.
 */
interface ReportApi {

    /**
     * 上报用户日志
     */
    @o_2("config/reportUserLog")
    suspend fun reportUserLog(@a request: ReportLogRequest): Result2<ApiResponse<Any>>
}
