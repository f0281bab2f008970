/*
 * Retrofit service that posts the device push token to the server, wrapping the reply in Result2.
 */
package app.push.api

import app.network.model.ApiResponse
import app.push.model.RegisterTokenRequest
import app.result.Result2
import retrofit2.http.Body
import retrofit2.http.POST

internal interface PushApi {
    // 上报设备token
    @POST("push/report_device_token")
    suspend fun reportDeviceToken(@Body request: RegisterTokenRequest): Result2<ApiResponse<*>>
}
