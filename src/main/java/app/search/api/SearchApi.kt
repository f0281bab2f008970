/*
 * Retrofit interface with one suspend POST to user/searchUserAndRoom; it sends the request object
 * as the body and returns the wrapped response inside Result2.
 */
package app.search.api

import app.network.model.ApiResponse
import app.result.Result2
import app.search.request.SearchUserAndRoomRequest
import app.search.request.SearchUserAndRoomResult
import retrofit2.http.Body
import retrofit2.http.POST

interface SearchApi {

    @POST("user/searchUserAndRoom")
    suspend fun searchUserAndRoom(@Body request: SearchUserAndRoomRequest): Result2<ApiResponse<SearchUserAndRoomResult>>
}
