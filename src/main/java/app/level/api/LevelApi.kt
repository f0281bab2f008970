package app.level.api

import level.vip.data.GetVipConfigRequest
import level.vip.data.GetSvipConfigResult
import level.vip.data.GetVipConfigResult
import level.vip.data.UserLevelInfo
import app.network.model.ApiResponse
import app.result.Result2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 等级相关API接口
 */
interface LevelApi {
    /**
     * 查看用户等级服务
     * @param uid : 用户uid
     */
    @GET("user/getLevel")
    suspend fun getUserLevel(@Query("uid") uid: Long): Result2<ApiResponse<UserLevelInfo>>

    /**
     * 获取SVIP勋章配置 getSvipConfig
     */
    @GET("config/getSvipConfig")
    suspend fun getSvipConfig(): Result2<ApiResponse<GetSvipConfigResult>>

    /**
     * 获取VIP勋章配置
     */
    @POST("config/getVipConfig")
    suspend fun getVipConfig(@Body request: GetVipConfigRequest = GetVipConfigRequest()): Result2<ApiResponse<GetVipConfigResult>>

    /**
     * 用户经验加成 userExpAdd
     */
    @GET("user/userExpAdd")
    suspend fun addUserExp(@Query("type") type: Int): Result2<ApiResponse<UserLevelInfo>>
}
