package app.media.config

import android.content.Context
import app.result.Result2
import com.calviren.frame.media.data.RtcType

/**
 * What the voice engine takes from the app: its context and cache folder, the RTC app id and key,
 * and the channel token of a user for an RTC type.
 */
interface MediaConfigProvider {
    suspend fun fetchRtcToken(userId: String, type: RtcType): Result2<String?>

    fun getCacheDir(): String

    fun getContext(): Context

    fun getAppId(): Int

    fun getAppKey(): String
}
