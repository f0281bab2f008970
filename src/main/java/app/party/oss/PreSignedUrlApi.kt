/*
 * Retrofit service that fetches a pre-signed object-storage URL for a bucket and an object key,
 * passed as query parameters of a GET request.
 */
package app.party.oss

import app.network.model.ApiResponse
import app.result.Result2
import retrofit2.http.GET
import retrofit2.http.Query

interface PreSignedUrlApi {
    @GET("oss/getPreSignedUrl")
    suspend fun getPreSignedUrl(
        @Query("bucket") bucket: String,
        @Query("objKey") objKey: String
    ): Result2<ApiResponse<PreSignedUrl>>
}
