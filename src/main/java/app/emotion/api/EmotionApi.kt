/*
 * Declares Retrofit suspend endpoints for emotions: a GET that loads one emotion's config by id, a
 * POST that loads configs for a request body, and a POST that sends an emotion to a room. Each
 * result comes back as Result2 wrapping the server's ApiResponse.
 */
package app.emotion.api

import app.channel.ChannelHelper
import app.emotion.data.EmotionConfigResult
import app.emotion.data.GetEmotionsRequest
import app.emotion.data.SendEmotionRequest
import app.network.model.ApiResponse
import app.result.Result2
import app.util.AppInfo
import com.calviren.misu.emotion.data.EmotionInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface EmotionApi {
  /**
   * versionCode and channel default to the running app's values, and the defaults are evaluated on
   * each call that omits them.
   */
  @GET("config/getEmotionConfigById")
  suspend fun getEmotion(
    @Query("emotionId") emotionId: Int,
    @Query("versionCode") versionCode: Int = AppInfo.getVersionCode(),
    @Query("channel") channel: String = ChannelHelper.resolveChannel()
  ): Result2<ApiResponse<EmotionInfo>>

  @POST("config/getEmotionConfig")
  suspend fun fetchEmotionConfig(@Body emotionInfosRequest: GetEmotionsRequest): Result2<ApiResponse<EmotionConfigResult>>

  @POST("room/emotion")
  suspend fun sendRoomEmotion(@Body emotionRequest: SendEmotionRequest): Result2<ApiResponse<*>>
}
