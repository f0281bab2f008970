/*
 * Retrofit call for the pop-up info: a suspend GET with no parameters, whose body arrives as an
 * ApiResponse inside a Result2.
 */
package recharge.guide.pop.api

import app.network.model.ApiResponse
import app.result.Result2
import com.calviren.misu.operation.newcomerpackage.data.RechargeGuideResult
import retrofit2.http.GET

/**
 * The newcomer recharge guide's pop-up info.
 */
interface RechargeGuidePopApi {
    @GET("operation/rechargeGuidance/popInfo")
    suspend fun getRechargeGuidancePopInfo(): Result2<ApiResponse<RechargeGuideResult>>
}
