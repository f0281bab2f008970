/*
 * Retrofit suspend calls that fetch country info for several uids and post a location report, both
 * results wrapped in Result2 and ApiResponse.
 */
package app.location.api

import app.location.model.GetCountryInfoResult
import app.location.model.LocationReport
import app.network.model.ApiResponse
import app.result.Result2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CountryApi {
	/**
	 * seqid defaults to the epoch milliseconds at call time.
	 */
	@GET("country/get")
	suspend fun getUserCountryInfos(@Query("uids") uids: List<Long>, @Query("seqid") seqId: Long = System.currentTimeMillis()): Result2<ApiResponse<GetCountryInfoResult>>

	@POST("country/report_location")
	suspend fun reportLocation(@Body request: LocationReport): Result2<ApiResponse<Any>>
}
