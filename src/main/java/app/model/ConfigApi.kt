/*
 * Declares Retrofit endpoints for app configuration and user reports. Each suspend call returns a
 * Result2 wrapping an ApiResponse with its payload. The GET calls take no body, and only
 * getMatchFirstBrushConfig adds a query parameter, brushType. The POST calls send their request
 * object as the body. Of all the calls, only getConfigInfo adds the header host: golang and uses a
 * v1 path.
 */
package app.model

import app.base.main.config.ConfigData
import app.base.main.config.ConfigRequest
import app.network.model.ApiResponse
import app.result.Result2
import com.calviren.misu.account.data.MisuLanguage
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit builds the implementation from these annotations, and the paths resolve against the
 * base URL of the Retrofit instance that creates it.
 */
interface ConfigApi {

    /**
     * 获取语言配置列表
     */
    @GET("config/language/richContentLanguage")
    suspend fun getRichContentLanguage(): Result2<ApiResponse<List<MisuLanguage>>>

    /**
     * 获取匹配首刷配置
     */
    @GET("config/matchFirstBrushConfig")
    suspend fun getMatchFirstBrushConfig(
        @Query("brushType") brushType: String,
    ): Result2<ApiResponse<MatchBrushConfig>>

    /**
     * 获取应用动态配置
     */
    @GET("config/appDynamicConfig")
    suspend fun getAppDynamicConfig(): Result2<ApiResponse<AppDynamicConfig>>

    /**
     * 上报广告信息
     */
    @POST("user/reportAdvertiseInfo")
    suspend fun reportAdvertiseInfo(@Body value: ReportAdvertiseInfoRequest):
            Result2<ApiResponse<ReportAdvertiseInfoResult>>

    /**
     * 获取用户白名单状态
     */
    @GET("user/gem/user_whitelist")
    suspend fun getUserWhitelist(): Result2<ApiResponse<Boolean>>

    /**
     *  获取全局配置
     */
    @POST("config/getGlobalConfig")
    suspend fun getGlobalConfig(@Body value: GetGlobalConfigRequest): Result2<ApiResponse<GetGlobalConfigResult>>

    /**
     *  获取配置信息
     */
    @Headers("host:golang")
    @POST("v1/config/info")
    suspend fun getConfigInfo(@Body value: ConfigRequest): Result2<ApiResponse<ConfigData>>
}
