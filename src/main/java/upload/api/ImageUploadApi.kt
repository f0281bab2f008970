/*
 * Retrofit suspend endpoints that POST a request body to the image check and image append paths.
 * Each result comes wrapped in Result2 holding a nullable ApiResponse.
 */
package upload.api

import app.network.model.ApiResponse
import app.result.Result2
import upload.model.ImageAppendRequest
import upload.model.ImageCheckRequest
import upload.model.ImageCheckResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ImageUploadApi {
    @POST("v1/image/check")
    suspend fun checkImage(
        @Body body: ImageCheckRequest
    ): Result2<ApiResponse<ImageCheckResponse>?>

    @POST("v1/image/append")
    suspend fun appendImage(
        @Body body: ImageAppendRequest
    ): Result2<ApiResponse<Any>?>
}
