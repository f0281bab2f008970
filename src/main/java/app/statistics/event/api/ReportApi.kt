package app.statistics.event.api

import app.network.model.ApiResponse
import app.result.Result2
import app.statistics.event.report.ReportAppIdRequest
import w.x.a
import w.x.o_2
import w.x.t_2

interface ReportApi {

    /**
     * 更新PayerMax上报状态
     */
    @o_2("payermax/updateOrderReportStatus")
    suspend fun updatePayerMaxOrderStatus(@t_2("orderId") orderId: String): Result2<ApiResponse<Any?>?>

    /**
     * Posts the ReportAppIdRequest as the option argument to the reportAppid endpoint.
     */
    @o_2("user/reportAppid")
    suspend fun reportAppId(@a option: ReportAppIdRequest): Result2<ApiResponse<Any?>?>

}
