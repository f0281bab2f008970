package app.party.oss

import app.network.model.ApiResponse
import app.result.Result2
import w.x.f
import w.x.t_2

/**
 * Fetches a pre-signed URL for one object in one bucket; both values go out as query parameters of
 * this request.
 */
interface PreSignedUrlApi {
    @f("oss/getPreSignedUrl")
    suspend fun getPreSignedUrl(
        @t_2("bucket") bucket: String,
        @t_2("objKey") objKey: String
    ): Result2<ApiResponse<PreSignedUrl>>
}
