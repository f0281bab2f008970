package upload.api

import app.network.model.ApiResponse
import app.result.Result2
import upload.model.ImageAppendRequest
import upload.model.ImageCheckRequest
import upload.model.ImageCheckResponse
import w.x.a
import w.x.o_2

/**
 * Retrofit-style service for the image check and append endpoints.
 */
interface ImageUploadApi {
    @o_2("v1/image/check")
    suspend fun checkImage(
        @a body: ImageCheckRequest
    ): Result2<ApiResponse<ImageCheckResponse>?>

    @o_2("v1/image/append")
    suspend fun appendImage(
        @a body: ImageAppendRequest
    ): Result2<ApiResponse<Any>?>
}
