package app.media.config

import android.content.Context
import app.result.Result2
import com.calviren.frame.media.data.RtcType

/**
 * What the media service asks of the app: the RTC token of a user, the cache folder, the context
 * and the SDK's app id and key.
 */
interface MediaConfigProvider {
    suspend fun uploadMedia(userId: String, type: RtcType): Result2<String>

    fun getCacheDir(): String

    fun getContext(): Context

    fun getAppId(): Int

    fun getAppKey(): String
}
