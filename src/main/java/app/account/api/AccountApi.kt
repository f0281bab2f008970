/*
 * Declares the account and configuration HTTP endpoints as a Retrofit service interface. Each
 * suspend method is bound to one relative path and sends its arguments as query parameters,
 * headers or a request body. Every call yields its payload wrapped in ApiResponse inside Result2,
 * so callers unwrap both layers.
 */
package app.account.api

import app.country.CountryInfo
import app.network.model.ApiResponse
import app.result.Result2
import app.user.protocol.LoginRequest
import app.user.protocol.PhoneLoginRequest
import app.user.protocol.RefreshTokenRequest
import app.user.protocol.RefreshTokenResult
import app.user.protocol.SetPhonePasswordRequest
import com.calviren.misu.account.data.MisuLanguage
import com.calviren.misu.account.login.data.LoginResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

internal interface AccountApi {

    /**
     * The caller supplies the x-sign and x-random-code header values for each request, and
     * phoneNumber and reasonCode go into the query string.
     */
    @POST("account/phone_verify_code_v2")
    suspend fun sendPhoneVerifyCode(
        @Header("x-sign") sign: String,
        @Header("x-random-code") randomCode: String,
        @Query("phoneNumber") phoneNumber: String,
        @Query("reasonCode") reasonCode: Int
    ): Result2<ApiResponse<Any?>>

    @GET("account/check_phone_registered")
    suspend fun checkPhoneRegistered(
        @Query("phoneNumber") phoneNumber: String,
        @Query("deviceId") deviceId: String
    ): Result2<ApiResponse<Any?>>

    @GET("v1/user/get_country_by_ip")
    @Headers("host:pay")
    suspend fun getCountryByIp(): Result2<ApiResponse<String>>

    @GET("config/country/list")
    suspend fun getCountryList(): Result2<ApiResponse<List<CountryInfo>>>

    @GET("config/country/listForMobile")
    suspend fun getCountryListForMobile(): Result2<ApiResponse<List<CountryInfo>>>

    @GET("config/language/richContentLanguage")
    suspend fun getRichLanguages(): Result2<ApiResponse<List<MisuLanguage>>>

    @POST("account/phone_login")
    suspend fun phoneLogin(@Body login: PhoneLoginRequest): Result2<ApiResponse<LoginResult>>

    @POST("account/login")
    suspend fun login(@Body request: LoginRequest): Result2<ApiResponse<LoginResult>>

    @POST("account/reset_phone_login_password")
    suspend fun resetPhoneLoginPassword(
        @Body request: SetPhonePasswordRequest
    ): Result2<ApiResponse<Any?>>

    /**
     * Posts the refresh request body and yields a RefreshTokenResult inside the same two wrappers
     * as the other calls.
     */
    @POST("account/refresh_new_token")
    suspend fun refreshToken(@Body request: RefreshTokenRequest): Result2<ApiResponse<RefreshTokenResult>>
}
