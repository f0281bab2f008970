package app.emotion.api

import app.channel.ChannelHelper
import app.emotion.data.EmotionConfigResult
import app.emotion.data.GetEmotionsRequest
import app.emotion.data.SendEmotionRequest
import app.network.model.ApiResponse
import app.result.Result2
import app.util.AppInfo
import com.calviren.misu.emotion.data.EmotionInfo
import w.x.a
import w.x.f
import w.x.o_2
import w.x.t_2

/**
 * Retrofit-style service for emotion endpoints; every call returns a Result2 wrapping the server's
 * ApiResponse.
 */
interface EmotionApi {
  /**
   * versionCode and channel default to the running app's values, so callers normally pass only
   * emotionId.
   */
  @f("config/getEmotionConfigById")
  suspend fun getEmotion(
    @t_2("emotionId") emotionId: Int,
    @t_2("versionCode") versionCode: Int = AppInfo.getVersionCode(),
    @t_2("channel") channel: String = ChannelHelper.resolveChannel()
  ): Result2<ApiResponse<EmotionInfo>>

  /**
   * Posted with the request object as the body, unlike the by-id lookup, which sends query
   * parameters.
   */
  @o_2("config/getEmotionConfig")
  suspend fun fetchEmotionConfig(@a emotionInfosRequest: GetEmotionsRequest): Result2<ApiResponse<EmotionConfigResult>>

  /**
   * The response body type is left open because callers only need success or failure.
   */
  @o_2("room/emotion")
  suspend fun sendRoomEmotion(@a emotionRequest: SendEmotionRequest): Result2<ApiResponse<*>>
}
