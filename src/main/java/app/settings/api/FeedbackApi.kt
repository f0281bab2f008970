/*
 * Declares one suspend POST to user/feedback that sends a FeedbackRequest and returns a Boolean
 * wrapped in ApiResponse and Result2.
 */
package app.settings.api

import app.network.model.ApiResponse
import app.result.Result2
import app.setting.blacklist.data.FeedbackRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface FeedbackApi {

    @POST("user/feedback")
    suspend fun submitFeedback(@Body request: FeedbackRequest): Result2<ApiResponse<Boolean>>
}
